/*
 * Runs the poster editor. onCreate reads the launch extras, then waits for the first layout that
 * gives the area a size before it sizes the poster to its ratio and fills it from the server, from
 * the database or from the given background. Every sticker and text is a child of posterContainer
 * after its first child. Each part is placed through placePart and read back through toDesign, and
 * both first copy this poster's ratio and pixel size into the static Constants. Saving draws
 * posterContainer into PNG files, replaces the template rows through DatabaseHandler and opens
 * SaveAndShareActivity. A background picked in SelectOtherBGActivity comes back in
 * onActivityResult and resizes the poster.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logic.demo.view.ComponentInfo;
import com.ralvalin.logomakers.logic.textmodule.TextInfo;
import com.ralvalin.logomakers.logomaker.adapter.AssertMyAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.newClass.SelectOtherBGActivity;
import com.ralvalin.logomakers.logomaker.sticker_fragment.GetSnapListener;
import com.ralvalin.logomakers.logomaker.sticker_fragment.StickersFragment;
import com.ralvalin.logomakers.model.MainPoster;
import com.ralvalin.logomakers.model.StickerList;
import com.ralvalin.logomakers.model.TextList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The poster editor: a new poster (extras "ratio", "profile", "hex"), a server poster ("Temp_Type"
 * MY_TEMP, "pos_id") or a saved one ("Temp_Type" USER, "pos_id" = template id). Stickers are
 * ImageViews tagged (R.id.sticker_path) with their image path/URL, texts are TextViews tagged with
 * their font name; both sit in poster_container above the background.
 */
public class PosterActivity extends AppCompatActivity implements GetSnapListener {

    /**
     * Request code for the SelectOtherBGActivity launch; onActivityResult acts only on a result
     * with this code.
     */
    public static final int SELECT_BACKGROUND = 1125;

    RelativeLayout posterArea, posterContainer;
    ImageView posterBg;
    FrameLayout stickerPanel;
    /**
     * ratio is "W:H" text that resizePoster parses. profile is an image path or URL, or "Color"
     * when hexColor holds the background color. applyBackground uses a non-empty hexColor before
     * profile.
     */
    String ratio = "1:1", profile = "", hexColor = "", tempType = "";
    /**
     * The server poster id for MY_TEMP or the template id for USER; it is 0 when the extra is
     * absent.
     */
    int posId;
    // Id of the saved template this poster replaces on save; -1 until it is a saved poster.
    int templateId = -1;
    /**
     * Asset font file names listed in the text dialog. A tapped row's position picks its entry
     * here, and the empty first entry gives Typeface.DEFAULT in fontOf.
     */
    ArrayList<String> fontList = new ArrayList<>(Arrays.asList("", "ZELDA FILL.ttf", "font6.ttf", "ffont3.ttf", "ffont6.ttf", "ffont7.otf"));
    /**
     * The font of the last tapped row in the open text dialog; it is reset to "" each time the
     * dialog opens.
     */
    String selectedFont = "";
    /**
     * The parsed parts of ratio and the poster's pixel size. resizePoster sets them and
     * useConstants copies them into Constants. posterW and posterH stay 0 until the first resize,
     * and savePoster does nothing while either is 0.
     */
    float ratioW = 1, ratioH = 1;
    int posterW, posterH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        posterArea = findViewById(R.id.poster_area);
        posterContainer = findViewById(R.id.poster_container);
        posterBg = findViewById(R.id.poster_bg);
        stickerPanel = findViewById(R.id.sticker_panel);

        Intent intent = getIntent();
        // The "" prefix turns a missing extra into the text "null" rather than null, so the equals
        // checks below cannot throw.
        tempType = "" + intent.getStringExtra("Temp_Type");
        posId = intent.getIntExtra("pos_id", 0);
        if (intent.getStringExtra("ratio") != null) {
            ratio = intent.getStringExtra("ratio");
        }
        if (intent.getStringExtra("profile") != null) {
            profile = intent.getStringExtra("profile");
        }
        if (intent.getStringExtra("hex") != null) {
            hexColor = intent.getStringExtra("hex");
        }
        // Only a saved poster has a template to replace; for the other types templateId stays -1,
        // so a save inserts a new template.
        if (tempType.equals("USER")) {
            templateId = posId;
        }

        // The poster is sized and filled once the area it sits in has its size.
        posterArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can run before the area has a width. Returning keeps the listener
                // attached until a real size arrives, because a 0 width would size the poster to
                // 0.
                if (posterArea.getWidth() == 0) {
                    return;
                }
                // The listener is removed first so that later layout passes, including the one
                // that resizePoster's requestLayout starts, do not load the parts again.
                posterArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (tempType.equals("MY_TEMP")) {
                    resizePoster();
                    loadServerPoster();
                } else if (tempType.equals("USER")) {
                    // loadSavedPoster resizes the poster itself after it reads the template's
                    // ratio, so no resize comes before it.
                    loadSavedPoster();
                } else {
                    resizePoster();
                    applyBackground();
                }
            }
        });

        findViewById(R.id.btn_add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();
            }
        });
        findViewById(R.id.btn_add_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the panel, so a second tap hides it.
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    stickerPanel.setVisibility(View.GONE);
                    return;
                }
                // The fragment is added only once; later taps reuse it and only show the panel.
                if (getSupportFragmentManager().findFragmentById(R.id.sticker_panel) == null) {
                    // The stand-in server's first sticker category.
                    getSupportFragmentManager().beginTransaction().replace(R.id.sticker_panel, StickersFragment.newInstance("Shapes", 0)).commit();
                }
                stickerPanel.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btn_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bgIntent = new Intent(PosterActivity.this, SelectOtherBGActivity.class);
                // The current ratio is sent along; the result may send back a new one, which
                // onActivityResult applies.
                bgIntent.putExtra("ratio", ratio);
                startActivityForResult(bgIntent, SELECT_BACKGROUND);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePoster();
            }
        });
    }

    /**
     * Fits the poster to its ratio inside the area and moves the parts along (through design
     * coordinates) when its size changes.
     */
    void resizePoster() {
        // Parts are read in design units before the size changes, because toDesign divides by the
        // scale of the current posterW. Reading them afterwards would use the new scale.
        ArrayList<float[]> designs = new ArrayList<>();
        for (int i = 1; i < posterContainer.getChildCount(); i++) {
            designs.add(toDesign(posterContainer.getChildAt(i)));
        }
        ratioW = 1;
        ratioH = 1;
        try {
            // A ratio such as "4:5" gives ratioW 4 and ratioH 5. If parsing fails, whatever was
            // parsed before the failure is kept and the rest stays 1.
            String[] parts = ratio.split(":");
            ratioW = Float.parseFloat(parts[0]);
            ratioH = Float.parseFloat(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero or negative part would give a zero or infinite height, so both parts fall back to
        // 1.
        if (ratioW <= 0 || ratioH <= 0) {
            ratioW = 1;
            ratioH = 1;
        }
        // The poster takes the full width unless that makes it taller than the area; then it takes
        // the full height. In a 1080x1200 area, "4:5" gives 1080x1350, which is too tall, so the
        // poster becomes 1200 high and 960 wide.
        posterW = posterArea.getWidth();
        posterH = (int) (posterW * ratioH / ratioW);
        if (posterH > posterArea.getHeight()) {
            posterH = posterArea.getHeight();
            posterW = (int) (posterH * ratioW / ratioH);
        }
        // The existing parts are placed again at the new size from their design units, read into
        // one float[] per child in the same child order.
        posterContainer.getLayoutParams().width = posterW;
        posterContainer.getLayoutParams().height = posterH;
        posterContainer.requestLayout();
        for (int i = 1; i < posterContainer.getChildCount(); i++) {
            float[] d = designs.get(i - 1);
            placePart(posterContainer.getChildAt(i), d[0], d[1], d[2], d[3]);
        }
    }

    /** Points Constants at this poster; other screens may have changed them meanwhile. */
    float useConstants() {
        Constants.aspectRatioWidth = ratioW;
        Constants.aspectRatioHeight = ratioH;
        Constants.currentScreenWidth = posterW;
        Constants.currentScreenHeight = posterH;
        // Returns the pixel x that getNewX gives for 1080, divided by 1080. This is how many
        // poster pixels one design unit spans, and toDesign divides by it.
        return Constants.getNewX(1080) / 1080f;
    }

    // Positions are stored (and served) in design coordinates of a 1080-wide poster: a part is
    // placed with Constants.getNew* and saved with their inverse (toDesign), so it comes back in
    // the same place whatever size the poster area has when it is reopened.
    float[] toDesign(float x, float y, float w, float h) {
        // Example: if getNewX(1080) is 540, the scale is 0.5, so a part at x 100 px is stored as
        // 200.
        float scale = useConstants();
        return new float[]{x / scale, y / scale, w / scale, h / scale};
    }

    float[] toDesign(View part) {
        // Reads the layout params' width and height rather than the measured size, so a part that
        // is not yet laid out still reads as placed.
        return toDesign(part.getX(), part.getY(), part.getLayoutParams().width, part.getLayoutParams().height);
    }

    void placePart(View part, float x, float y, float w, float h) {
        useConstants();
        // Each placement puts in new RelativeLayout params, so any earlier rules on the part are
        // dropped.
        part.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getNewWidth(w), Constants.getNewHeight(h)));
        part.setX(Constants.getNewX(x));
        part.setY(Constants.getNewY(y));
        // The text shrinks to fit its box by uniform auto-size, from 2 px up to the box height in
        // 1 px steps. The floor of 3 keeps the maximum above the 2 px minimum, which the auto-size
        // call requires.
        if (part instanceof TextView) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((TextView) part, 2, Math.max(3, Constants.getNewHeight(h)), 1, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    void applyBackground() {
        // A color comes first. Glide.clear cancels any image load still running, and the drawable
        // is removed so only the color shows. A hex value that Color.parseColor rejects gives
        // white.
        if (!hexColor.equals("")) {
            Glide.clear(posterBg);
            posterBg.setImageDrawable(null);
            try {
                posterBg.setBackgroundColor(Color.parseColor(hexColor));
            } catch (IllegalArgumentException e) {
                posterBg.setBackgroundColor(Color.WHITE);
            }
        } else if (!profile.equals("") && !profile.equals("Color")) {
            // White sits behind the image while Glide loads it.
            posterBg.setBackgroundColor(Color.WHITE);
            Glide.with(this).load(profile).into(posterBg);
        } else {
            posterBg.setBackgroundColor(Color.WHITE);
        }
    }

    void loadServerPoster() {
        // The request runs asynchronously. resizePoster has already run in onGlobalLayout, so the
        // parts added here are placed at the final size.
        ApiClient.getClient().create(ApiInterface.class).getPosterDetail(posId).enqueue(new Callback<MainPoster>() {
            @Override
            public void onResponse(Call<MainPoster> call, Response<MainPoster> response) {
                MainPoster poster = response.body();
                // An empty body and a closing screen both go to onFailure, which only shows the
                // load error toast.
                if (poster == null || isFinishing()) {
                    onFailure(call, new IOException("no poster " + posId));
                    return;
                }
                // The server's background replaces the extras, and hexColor is cleared so that
                // applyBackground uses the image.
                profile = "" + poster.getBgImage();
                hexColor = "";
                applyBackground();
                if (poster.getStickerLists() != null) {
                    for (StickerList s : poster.getStickerLists()) {
                        addSticker(s.getSt_image(), s.getSt_x_pos(), s.getSt_y_pos(), s.getSt_width(), s.getSt_height(), s.getSt_rotation());
                    }
                }
                if (poster.getTextLists() != null) {
                    for (TextList t : poster.getTextLists()) {
                        // A missing or unparsable text color falls back to black.
                        int color = Color.BLACK;
                        try {
                            color = Color.parseColor(t.getText_color());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addText(t.getText(), t.getFont_name(), color, t.getText_x_pos(), t.getText_y_pos(), t.getText_width(), t.getText_height(), t.getText_rotation());
                    }
                }
            }

            @Override
            public void onFailure(Call<MainPoster> call, Throwable t) {
                Toast.makeText(PosterActivity.this, getString(R.string.poster_load_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loadSavedPoster() {
        DatabaseHandler db = DatabaseHandler.getDbHandler(this);
        TemplateInfo template = db.getTemplateByID(templateId);
        // A template that cannot be found opens as a new poster from the extras. Clearing
        // templateId makes the next save insert a template rather than delete one.
        if (template == null) {
            templateId = -1;
            resizePoster();
            applyBackground();
            return;
        }
        ratio = template.getRATIO();
        // This reverses the row that savePoster writes: PROFILE_TYPE "Color" with TEMP_COLOR, or
        // an image in TEMP_PATH.
        boolean color = "Color".equals(template.getPROFILE_TYPE());
        hexColor = color ? "" + template.getTEMP_COLOR() : "";
        profile = color ? "Color" : "" + template.getTEMP_PATH();
        // The resize comes only after ratio is read from the template, so the parts are placed in
        // the saved poster's shape.
        resizePoster();
        applyBackground();
        for (ComponentInfo c : db.getComponentInfoList(templateId, "STICKER")) {
            addSticker(c.getSTKR_PATH(), c.getPOS_X(), c.getPOS_Y(), c.getWIDTH(), c.getHEIGHT(), c.getROTATION());
        }
        for (TextInfo t : db.getTextInfoList(templateId)) {
            addText(t.getTEXT(), t.getFONT_NAME(), t.getTEXT_COLOR(), t.getPOS_X(), t.getPOS_Y(), t.getWIDTH(), t.getHEIGHT(), t.getROTATION());
        }
    }

    void addSticker(String path, float x, float y, float w, float h, float rotation) {
        ImageView sticker = new ImageView(this);
        // Glide keeps its request in the plain tag, so the path goes under its own key.
        sticker.setTag(R.id.sticker_path, path);
        // Rotation is set on the view and is not part of the design units, so it needs no scaling.
        sticker.setRotation(rotation);
        // The view is added before placePart, which replaces its layout params with RelativeLayout
        // ones.
        posterContainer.addView(sticker);
        placePart(sticker, x, y, w, h);
        setDrag(sticker);
        Glide.with(this).load(path).into(sticker);
    }

    void addText(String text, String font, int color, float x, float y, float w, float h, float rotation) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // The plain tag keeps the font file name, which savePoster writes back as the text's font.
        textView.setTag(font == null ? "" : font);
        textView.setTextColor(color);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setRotation(rotation);
        textView.setTypeface(fontOf(font));
        posterContainer.addView(textView);
        placePart(textView, x, y, w, h);
        setDrag(textView);
    }

    /** An asset font by file name; "" (the first row of the font list) is the default face. */
    Typeface fontOf(String font) {
        try {
            // createFromAsset throws on a missing file; that case and a null font both give the
            // default face.
            return font == null || font.equals("") ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font);
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    void setDrag(View part) {
        part.setOnTouchListener(new View.OnTouchListener() {
            // The offset from the finger to the view's corner, kept for each part between the down
            // and move events.
            float dX, dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so the offset stays correct while the
                        // view moves under the finger.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.setX(event.getRawX() + dX);
                        v.setY(event.getRawY() + dY);
                        break;
                }
                // Consuming every event keeps the move events coming to this part. A drag changes
                // only x and y, which toDesign reads on save.
                return true;
            }
        });
    }

    void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_poster_text);
        final EditText editText = dialog.findViewById(R.id.et_poster_text);
        final RecyclerView fonts = dialog.findViewById(R.id.rv_fonts);
        final AssertMyAdapter fontAdapter = new AssertMyAdapter(this, fontList);
        // Reset so that a font picked in an earlier dialog does not carry over to this text.
        selectedFont = "";
        fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fonts.setAdapter(fontAdapter);
        // AssertMyAdapter has no click handling of its own: a tap on a row picks its font.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        fonts.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The tap detector returns true only when a tap ends, so a swipe through the font
                // list picks nothing. Returning false lets the list keep scrolling.
                View row = rv.findChildViewUnder(e.getX(), e.getY());
                if (tapDetector.onTouchEvent(e) && row != null) {
                    int position = rv.getChildAdapterPosition(row);
                    fontAdapter.setSelected(position);
                    selectedFont = fontList.get(position);
                }
                return false;
            }
        });
        dialog.findViewById(R.id.btn_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (!text.equals("")) {
                    // A temporary TextView measures the text at a tenth of the poster width in the
                    // chosen font, and its width is capped at the poster width.
                    TextView textView = new TextView(PosterActivity.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, posterW / 10f);
                    textView.setTypeface(fontOf(selectedFont));
                    textView.setText(text);
                    textView.measure(0, 0);
                    int w = Math.min(textView.getMeasuredWidth(), posterW);
                    int h = textView.getMeasuredHeight();
                    // The measured box is centred on the poster in pixels, then converted to the
                    // design units that addText takes. For example, a 100x40 box on a 1000x1000
                    // poster starts at 450, 480.
                    float[] d = toDesign((posterW - w) / 2f, (posterH - h) / 2f, w, h);
                    addText(text, selectedFont, Color.BLACK, d[0], d[1], d[2], d[3], 0);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A tap in StickersFragment's grid: the sticker goes in the middle of the poster, a third of
     * its width wide.
     */
    @Override
    public void onSnapFilter(int position, int priority, String stickerUrl) {
        // The panel closes after each pick.
        stickerPanel.setVisibility(View.GONE);
        // The side of the square is posterW/3. On a 900x1200 poster the sticker is 300x300 at x
        // 300, y 450.
        float[] d = toDesign(posterW / 3f, (posterH - posterW / 3f) / 2, posterW / 3f, posterW / 3f);
        addSticker(stickerUrl, d[0], d[1], d[2], d[3], 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_BACKGROUND && resultCode == RESULT_OK && data != null) {
            // SelectOtherBGActivity returns an image as "profile" (its "color" is then not the
            // choice), or an empty "profile" and a "color".
            String newProfile = data.getStringExtra("profile");
            String newColor = data.getStringExtra("color");
            // An image is used before a color. If both are empty the background stays as it was,
            // but a returned ratio still applies.
            if (newProfile != null && !newProfile.equals("")) {
                profile = newProfile;
                hexColor = "";
            } else if (newColor != null && !newColor.equals("")) {
                profile = "Color";
                hexColor = newColor;
            }
            if (data.getStringExtra("ratio") != null) {
                ratio = data.getStringExtra("ratio");
            }
            // resizePoster keeps the parts at their design positions when the ratio changes.
            resizePoster();
            applyBackground();
        }
    }

    void savePoster() {
        int width = posterW;
        int height = posterH;
        // Before the first resize there is no size to draw.
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing the container draws all its children, so the file matches the screen at posterW
        // x posterH.
        posterContainer.draw(new Canvas(bitmap));
        long time = System.currentTimeMillis();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Maker");
        File file = new File(dir, "Poster_" + time + ".png");
        File thumb = new File(dir, ".thumb/thumb_" + time + ".png");
        try {
            writePng(bitmap, file);
            // Both files share one time stamp. The thumbnail is 300 wide and keeps the poster's
            // ratio, with a height of at least 1: a 960x1200 poster gives 300x375.
            writePng(Bitmap.createScaledBitmap(bitmap, 300, Math.max(1, 300 * height / width), true), thumb);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns before any database change, so the earlier template stays.
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }

        DatabaseHandler db = DatabaseHandler.getDbHandler(this);
        // Saving replaces the earlier template: its row is deleted and a new one is inserted, and
        // the new id becomes templateId for the next save.
        if (templateId != -1) {
            db.deleteTemplateInfo(templateId);
        }
        boolean color = !hexColor.equals("");
        templateId = (int) db.insertTemplateRow(new TemplateInfo(thumb.getAbsolutePath(), "", ratio, color ? "Color" : "Image",
                "", "USER", color ? "" : profile, color ? hexColor : "", "", 0, 0));
        // Sizes are rounded up, so Constants.getNew* (which truncates) gives back the same pixels.
        for (int i = 1; i < posterContainer.getChildCount(); i++) {
            View part = posterContainer.getChildAt(i);
            // Each part is stored in design units. A text is stored with its tagged font and
            // color, and a sticker with the path kept under R.id.sticker_path.
            float[] d = toDesign(part);
            if (part instanceof TextView) {
                TextView text = (TextView) part;
                db.insertTextRow(new TextInfo(templateId, text.getText().toString(), (String) text.getTag(), text.getCurrentTextColor(), 100,
                        Color.BLACK, 0, "0", Color.BLACK, 0, d[0], d[1], (int) Math.ceil(d[2]), (int) Math.ceil(d[3]), part.getRotation(), "TEXT", i,
                        0, 0, 0, 0, 0, "", "", ""));
            } else {
                db.insertComponentInfoRow(new ComponentInfo(templateId, d[0], d[1], (int) Math.ceil(d[2]), (int) Math.ceil(d[3]), part.getRotation(), 0,
                        "", "STICKER", i, 0, 100, 0, 0, 0, 0, (String) part.getTag(R.id.sticker_path), "colored", 0, 0, "", "", "", null, null));
            }
        }

        Intent intent = new Intent(this, SaveAndShareActivity.class);
        // The share screen gets the full-size file's path, not the thumbnail's.
        intent.putExtra("uri", file.getAbsolutePath());
        intent.putExtra("way", "Poster");
        startActivity(intent);
    }

    void writePng(Bitmap bitmap, File file) throws IOException {
        // Creates the Poster Maker folder or its .thumb folder on the first save; the stream is
        // closed even if compress throws.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
