package com.ralvalin.logomakers.model;

/**
 * An element of PosterInfo's Logus list. Nothing in the app reads one, so it has no members.
 */
public class PosterCo {
}
