/*
 * Carries a list of settings records under Logus, where each record is a flat set of string fields
 * covering app details, ad ids and switches, API ordering choices, and contact and policy text.
 * Nothing here converts or checks a value: each setter stores exactly what it is given, and each
 * getter returns it unchanged, or null when the field was never set. Callers that need a number or
 * a flag from a field must parse it themselves. Both toString methods print every field they hold.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class Get_setting {

    /**
     * Null until setLogus runs; getLogus returns this exact list rather than a copy, so a caller
     * adding or removing records changes this object.
     */
    private ArrayList<Get_setting_Inner> Logus;

    /**
     * Returns null, not an empty list, if setLogus was never called, so check for null before
     * iterating.
     */
    public ArrayList<Get_setting_Inner> getLogus() {
        return Logus;
    }

    /**
     * Stores the caller's list reference as is; passing null clears it.
     */
    public void setLogus(ArrayList<Get_setting_Inner> logus) {
        Logus = logus;
    }

    /**
     * Prints the list through ArrayList's own toString, which calls each record's toString in
     * turn; a null list prints as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [Logus = " + Logus + "]";
    }

    /**
     * Non-static inner class, so each record is created from an enclosing Get_setting instance, as
     * in settings.new Get_setting_Inner(); no code here reaches back into the outer object.
     */
    public class Get_setting_Inner {

        /**
         * Every field below is a String and starts as null; none has a default, so a record filled
         * from partial data leaves the rest null.
         */
        private String publisher_id;
        private String app_contact;
        private String app_version;
        /**
         * Paired with native_ad_id and native_ad_ios further down; the class keeps the _ios values
         * apart from the plain ones and never chooses between them.
         */
        private String native_ad_id_ios;
        /**
         * The three api_*_order_by fields and api_latest_limit are stored as plain text; no set of
         * allowed values is enforced here.
         */
        private String api_cat_order_by;
        private String app_developed_by;
        private String app_author;
        /**
         * interstital_ad_id, interstital_ad, interstital_ad_click and their _fb counterparts are
         * six separate fields; setting one leaves the others untouched.
         */
        private String interstital_ad_id;
        private String app_logo;
        private String api_all_order_by;
        private String onesignal_rest_key;
        private String api_cat_post_order_by;
        private String native_ad_id;
        /**
         * The record id is kept as a String, so comparing two records by id needs equals rather
         * than ==.
         */
        private String id;
        private String interstital_ad_click;
        private String interstital_ad_click_fb;
        private String banner_ad_fb;
        /**
         * app_id and app_id_fb, like publisher_id and publisher_id_fb, are independent fields with
         * no link between them in this class.
         */
        private String app_id;
        private String publisher_id_fb;
        private String interstital_ad_id_fb;
        private String banner_ad_id_fb;
        private String interstital_ad_fb;
        private String native_ad;
        private String interstital_ad;
        /**
         * Long text fields such as terms_and_conditions, app_privacy_policy and app_description
         * are stored whole, with no length limit or trimming.
         */
        private String terms_and_conditions;
        private String app_name;
        private String app_privacy_policy;
        private String app_email;
        /**
         * banner_ad, banner_ad_id, banner_ad_fb and banner_ad_id_fb are four separate strings that
         * are set and read one by one.
         */
        private String banner_ad_id;
        private String native_ad_ios;
        /**
         * Although named as a limit, api_latest_limit is a String; a caller using it as a count
         * must parse it and handle null or non-numeric text.
         */
        private String api_latest_limit;
        private String app_id_fb;
        private String banner_ad;
        /**
         * email_from and app_email are distinct fields, and neither is checked for address format.
         */
        private String email_from;
        private String app_website;
        private String app_description;

        /**
         * Each getter returns its field directly and each setter assigns it, with no validation,
         * trimming or change notice, so the pairs can be called in any order.
         */
        public String getPublisher_id() {
            return publisher_id;
        }

        public void setPublisher_id(String publisher_id) {
            this.publisher_id = publisher_id;
        }

        public String getApp_contact() {
            return app_contact;
        }

        public void setApp_contact(String app_contact) {
            this.app_contact = app_contact;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getNative_ad_id_ios() {
            return native_ad_id_ios;
        }

        /**
         * Overwrites any earlier value; passing null clears the field.
         */
        public void setNative_ad_id_ios(String native_ad_id_ios) {
            this.native_ad_id_ios = native_ad_id_ios;
        }

        public String getApi_cat_order_by() {
            return api_cat_order_by;
        }

        public void setApi_cat_order_by(String api_cat_order_by) {
            this.api_cat_order_by = api_cat_order_by;
        }

        public String getApp_developed_by() {
            return app_developed_by;
        }

        public void setApp_developed_by(String app_developed_by) {
            this.app_developed_by = app_developed_by;
        }

        public String getApp_author() {
            return app_author;
        }

        public void setApp_author(String app_author) {
            this.app_author = app_author;
        }

        public String getInterstital_ad_id() {
            return interstital_ad_id;
        }

        public void setInterstital_ad_id(String interstital_ad_id) {
            this.interstital_ad_id = interstital_ad_id;
        }

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }

        public String getApi_all_order_by() {
            return api_all_order_by;
        }

        public void setApi_all_order_by(String api_all_order_by) {
            this.api_all_order_by = api_all_order_by;
        }

        public String getOnesignal_rest_key() {
            return onesignal_rest_key;
        }

        public void setOnesignal_rest_key(String onesignal_rest_key) {
            this.onesignal_rest_key = onesignal_rest_key;
        }

        public String getApi_cat_post_order_by() {
            return api_cat_post_order_by;
        }

        public void setApi_cat_post_order_by(String api_cat_post_order_by) {
            this.api_cat_post_order_by = api_cat_post_order_by;
        }

        public String getNative_ad_id() {
            return native_ad_id;
        }

        public void setNative_ad_id(String native_ad_id) {
            this.native_ad_id = native_ad_id;
        }

        /**
         * Returns the id as stored, or null if the record never received one.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw text of interstital_ad_click; turning it into a number or a switch is
         * left to the caller.
         */
        public String getInterstital_ad_click() {
            return interstital_ad_click;
        }

        public void setInterstital_ad_click(String interstital_ad_click) {
            this.interstital_ad_click = interstital_ad_click;
        }

        public String getInterstital_ad_click_fb() {
            return interstital_ad_click_fb;
        }

        public void setInterstital_ad_click_fb(String interstital_ad_click_fb) {
            this.interstital_ad_click_fb = interstital_ad_click_fb;
        }

        public String getBanner_ad_fb() {
            return banner_ad_fb;
        }

        public void setBanner_ad_fb(String banner_ad_fb) {
            this.banner_ad_fb = banner_ad_fb;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getPublisher_id_fb() {
            return publisher_id_fb;
        }

        public void setPublisher_id_fb(String publisher_id_fb) {
            this.publisher_id_fb = publisher_id_fb;
        }

        public String getInterstital_ad_id_fb() {
            return interstital_ad_id_fb;
        }

        public void setInterstital_ad_id_fb(String interstital_ad_id_fb) {
            this.interstital_ad_id_fb = interstital_ad_id_fb;
        }

        public String getBanner_ad_id_fb() {
            return banner_ad_id_fb;
        }

        public void setBanner_ad_id_fb(String banner_ad_id_fb) {
            this.banner_ad_id_fb = banner_ad_id_fb;
        }

        public String getInterstital_ad_fb() {
            return interstital_ad_fb;
        }

        public void setInterstital_ad_fb(String interstital_ad_fb) {
            this.interstital_ad_fb = interstital_ad_fb;
        }

        public String getNative_ad() {
            return native_ad;
        }

        public void setNative_ad(String native_ad) {
            this.native_ad = native_ad;
        }

        public String getInterstital_ad() {
            return interstital_ad;
        }

        public void setInterstital_ad(String interstital_ad) {
            this.interstital_ad = interstital_ad;
        }

        public String getTerms_and_conditions() {
            return terms_and_conditions;
        }

        public void setTerms_and_conditions(String terms_and_conditions) {
            this.terms_and_conditions = terms_and_conditions;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_privacy_policy() {
            return app_privacy_policy;
        }

        public void setApp_privacy_policy(String app_privacy_policy) {
            this.app_privacy_policy = app_privacy_policy;
        }

        public String getApp_email() {
            return app_email;
        }

        public void setApp_email(String app_email) {
            this.app_email = app_email;
        }

        public String getBanner_ad_id() {
            return banner_ad_id;
        }

        public void setBanner_ad_id(String banner_ad_id) {
            this.banner_ad_id = banner_ad_id;
        }

        public String getNative_ad_ios() {
            return native_ad_ios;
        }

        public void setNative_ad_ios(String native_ad_ios) {
            this.native_ad_ios = native_ad_ios;
        }

        /**
         * Returns the raw text, so a stored "10" comes back as the String "10", not the int 10.
         */
        public String getApi_latest_limit() {
            return api_latest_limit;
        }

        public void setApi_latest_limit(String api_latest_limit) {
            this.api_latest_limit = api_latest_limit;
        }

        public String getApp_id_fb() {
            return app_id_fb;
        }

        public void setApp_id_fb(String app_id_fb) {
            this.app_id_fb = app_id_fb;
        }

        public String getBanner_ad() {
            return banner_ad;
        }

        public void setBanner_ad(String banner_ad) {
            this.banner_ad = banner_ad;
        }

        public String getEmail_from() {
            return email_from;
        }

        public void setEmail_from(String email_from) {
            this.email_from = email_from;
        }

        public String getApp_website() {
            return app_website;
        }

        public void setApp_website(String app_website) {
            this.app_website = app_website;
        }

        public String getApp_description() {
            return app_description;
        }

        public void setApp_description(String app_description) {
            this.app_description = app_description;
        }

        /**
         * Joins all 36 fields in declaration order into one line labelled ClassPojo; through
         * string concatenation, null fields appear as the word null.
         */
        @Override
        public String toString() {
            return "ClassPojo [publisher_id = " + publisher_id + ", app_contact = " + app_contact + ", app_version = " + app_version + ", native_ad_id_ios = " + native_ad_id_ios + ", api_cat_order_by = " + api_cat_order_by + ", app_developed_by = " + app_developed_by + ", app_author = " + app_author + ", interstital_ad_id = " + interstital_ad_id + ", app_logo = " + app_logo + ", api_all_order_by = " + api_all_order_by + ", onesignal_rest_key = " + onesignal_rest_key + ", api_cat_post_order_by = " + api_cat_post_order_by + ", native_ad_id = " + native_ad_id + ", id = " + id + ", interstital_ad_click = " + interstital_ad_click + ", interstital_ad_click_fb = " + interstital_ad_click_fb + ", banner_ad_fb = " + banner_ad_fb + ", app_id = " + app_id + ", publisher_id_fb = " + publisher_id_fb + ", interstital_ad_id_fb = " + interstital_ad_id_fb + ", banner_ad_id_fb = " + banner_ad_id_fb + ", interstital_ad_fb = " + interstital_ad_fb + ", native_ad = " + native_ad + ", interstital_ad = " + interstital_ad + ", terms_and_conditions = " + terms_and_conditions + ", app_name = " + app_name + ", app_privacy_policy = " + app_privacy_policy + ", app_email = " + app_email + ", banner_ad_id = " + banner_ad_id + ", native_ad_ios = " + native_ad_ios + ", api_latest_limit = " + api_latest_limit + ", app_id_fb = " + app_id_fb + ", banner_ad = " + banner_ad + ", email_from = " + email_from + ", app_website = " + app_website + ", app_description = " + app_description + "]";
        }
    }
}
