/*
 * Shows one category of stickers in a two-column grid. newInstance stores the category name and
 * position in the arguments, and onCreateView copies them into static fields. loadStickers then
 * requests that category through Retrofit and, on response, hands the first entry's image list to
 * an ImageAdapter. The host activity must implement GetSnapListener, since onCreateView casts it.
 */
package com.ralvalin.logomakers.logomaker.sticker_fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.ImageAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.model.Sticker_Model;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickersFragment extends Fragment {

    RecyclerView recycler;
    GetSnapListener onGetSnap;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ArrayList<Sticker_Model.Sticker_Model_Inner> arrayList= new ArrayList<>();

    /**
     * These fields are static, so all instances share them. The fragment that most recently
     * created its view sets the category that loadStickers requests.
     */
    static int position;
    static String catName;

    /**
     * Arguments survive fragment re-creation, so the category is read back from them in
     * onCreateView rather than passed to a constructor.
     */
    public static StickersFragment newInstance(String categoryName,int pos){
        StickersFragment myFragment=new StickersFragment();
        Bundle args=new Bundle();
        args.putString("categoryName", categoryName);
        args.putInt("positionIs",pos);
        myFragment.setArguments(args);
        return myFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_frag, container, false);
        catName = getArguments().getString("categoryName");
        position = getArguments().getInt("positionIs");

        // The cast throws ClassCastException if the host activity does not implement
        // GetSnapListener.
        onGetSnap = (GetSnapListener) getActivity();
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The request is only queued here; the grid stays empty until the callback sets an
        // adapter.
        loadStickers();
        prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        return view;
    }

    public void loadStickers() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // enqueue runs the call asynchronously and delivers its result to the callback below.
        Call<Sticker_Model> call = apiInterface.get_sticker(catName);
        call.enqueue(new Callback<Sticker_Model>() {
            @Override
            public void onResponse(Call<Sticker_Model> call, Response<Sticker_Model> response) {
                // A null body or an empty list throws here and is only printed, leaving the grid
                // without an adapter. Only element 0 of the returned list is displayed.
                try {
                    arrayList = response.body().getLogus();
                    recycler.setAdapter(new ImageAdapter(getContext(),arrayList.get(0).getS_image()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is reported with a message and leaves the grid empty.
            @Override
            public void onFailure(Call<Sticker_Model> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
