/*
 * Shows a two-column grid of poster thumbnails fetched from the API for the category id passed in
 * the launching intent, and opens the poster editor through openPosterActivity. It also reads the
 * user's templates from the local database into templateList.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.PosterCatListAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.model.PosterThumb;
import com.ralvalin.logomakers.model.PosterThumbList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterCateListActivity extends AppCompatActivity{
    
    PosterCatListAdapter recycler_adapter;
    int cat_id;

    RecyclerView recyclerView;
    ArrayList<PosterThumbList> posterThumbLists = new ArrayList<>();
    private ArrayList<TemplateInfo> templateList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_cate_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Defaults to 0 when the launching intent carries no cat_id extra.
        cat_id = getIntent().getIntExtra("cat_id",0);
        templateList = DatabaseHandler.getDbHandler(PosterCateListActivity.this).getTemplateListDes("USER");
        // Called before recyclerView is looked up; this works because the Retrofit callback is
        // posted to the main thread and can only run after onCreate returns.
        getPosterList();
        recyclerView = findViewById(R.id.se_recycler);

    }

    public void openPosterActivity(String posId,String catId) {
            Intent intent = new Intent(PosterCateListActivity.this, PosterActivity.class);
            // Both ids arrive as strings and are parsed here; a non-numeric value throws
            // NumberFormatException.
            intent.putExtra("pos_id", Integer.parseInt(posId));
            intent.putExtra("cat_id", Integer.parseInt(catId));
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type","MY_TEMP");
        startActivityForResult(intent,1124);
    }

    public void getPosterList() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterThumb> call = apiInterface.getPosterThumbList("YOUR_API_KEY",1,cat_id);
        call.enqueue(new Callback<PosterThumb>() {
            @Override
            public void onResponse(Call<PosterThumb> call, Response<PosterThumb> response) {
                try {
                    // A null body, for example from an error status, throws here and is reported
                    // by the catch as the error toast.
                    posterThumbLists = response.body().getData();

                    // The layout manager and adapter are created on each successful response,
                    // replacing any adapter set before.
                    recyclerView.setLayoutManager(new GridLayoutManager(PosterCateListActivity.this,2));
                    recycler_adapter = new PosterCatListAdapter(PosterCateListActivity.this,posterThumbLists);
                    recyclerView.setAdapter(recycler_adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PosterCateListActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PosterThumb> call, Throwable t) {
                // Network or conversion failures show the same error toast, and the grid is left
                // without an adapter.
                Toast.makeText(PosterCateListActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }

        });

    }


}
