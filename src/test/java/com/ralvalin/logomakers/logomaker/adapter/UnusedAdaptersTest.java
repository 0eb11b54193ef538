/*
 * Checks, under Robolectric with native graphics so that drawing yields real pixels, that three
 * adapters bind their rows. MyFramesAdapter is given thumbs as a plain PNG file, as a serialized
 * BitmapDataObject, as a missing path and as a drawable name, and must show the matching image or
 * the no_image drawable. AssertMyAdapter must give every row but the empty-named first a loaded
 * typeface and colour only the selected row. PosterCategoryAdapter must show category names.
 * Rather than comparing bitmaps, the tests compare the centre pixel each ImageView draws with a
 * known colour.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import static com.ralvalin.logomakers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.create.BitmapDataObject;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.main.PosterActivity;
import com.ralvalin.logomakers.model.PosterData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

/** MyFramesAdapter, PosterCategoryAdapter and AssertMyAdapter bind their rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnusedAdaptersTest {

    /**
     * Only the thumb URI is set; the adapter is given nothing else about the template.
     */
    private static TemplateInfo template(String thumbUri) {
        TemplateInfo t = new TemplateInfo();
        t.setTHUMB_URI(thumbUri);
        return t;
    }

    /**
     * Encodes a 20x20 bitmap filled with one colour as PNG bytes, so any view showing it scaled
     * has that colour at its centre.
     */
    private static byte[] png(int colour) {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Draws the view at its current size and reads the middle pixel; Math.max keeps the bitmap at
     * least 1x1, because createBitmap rejects a zero width or height before layout.
     */
    private static int centre(ImageView v) {
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The reference colour of a drawable resource, decoded directly and sampled at its centre the
     * same way.
     */
    private static int centre(Activity a, int drawable) {
        Bitmap b = BitmapFactory.decodeResource(a.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * A fixed 1080x1920 pass lets a RecyclerView create and bind its view holders without a
     * window.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void framesAdapterLoadsThumbFileRawBytesOrDrawableByName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A PNG on disk, whose path is the thumb itself.
        File thumb = new File(activity.getCacheDir(), "thumb_1.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            out.write(png(Color.RED));
        }
        // This file holds a Java-serialized BitmapDataObject wrapping PNG bytes, so the adapter
        // has to deserialize it before decoding.
        File raw = new File(activity.getCacheDir(), "raw_1.dat");
        BitmapDataObject data = new BitmapDataObject();
        data.imageByteArray = png(Color.BLUE);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(raw))) {
            out.writeObject(data);
        }
        GridView myTemp = new GridView(activity);
        // Three MY_TEMP rows: red file, blue serialized object and a path that does not exist; 150
        // is the row height that is checked below.
        myTemp.setAdapter(new MyFramesAdapter(activity, Arrays.asList(template(thumb.getPath()),
                template(raw.getPath()), template("/missing/raw_2.dat")), "MY_TEMP", 150, null));
        GridView named = new GridView(activity);
        // Under FREESTYLE the thumb string is read as a drawable name, here bh1, not as a path.
        named.setAdapter(new MyFramesAdapter(activity, Arrays.asList(template("bh1")), "FREESTYLE", 150, null));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(myTemp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        root.addView(named, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        // Attaching the grids to the activity's window lets them lay out and create child views.
        activity.setContentView(root);

        // Expected centre colours in row order: red, blue, the no_image drawable for the missing
        // file, and bh1's own drawable.
        int[] expected = {Color.RED, Color.BLUE, centre(activity, R.drawable.no_image), centre(activity, R.drawable.bh1)};
        // If both drawables had the same centre colour, a FREESTYLE row that wrongly showed
        // no_image would still pass.
        assertNotEquals(expected[2], expected[3]);
        ImageView[] images = new ImageView[4];
        // GridView children exist only after a layout pass, so wait for three and one.
        assertTrue(waitFor(() -> myTemp.getChildCount() == 3 && named.getChildCount() == 1));
        for (int i = 0; i < 4; i++) {
            images[i] = (i < 3 ? myTemp.getChildAt(i) : named.getChildAt(0)).findViewById(R.id.image);
            assertEquals(150, images[i].getHeight());
        }
        // Images may arrive after binding, so the pixel check repeats until every row matches or
        // waitFor's 10 s run out.
        assertTrue(waitFor(() -> {
            for (int i = 0; i < 4; i++) {
                if (centre(images[i]) != expected[i]) return false;
            }
            return true;
        }));
    }

    @Test
    public void framesAdapterClosesTheRawFileItReads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File raw = new File(activity.getCacheDir(), "raw_1.dat");
        BitmapDataObject data = new BitmapDataObject();
        data.imageByteArray = png(Color.BLUE);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(raw))) {
            out.writeObject(data);
        }
        // Three bytes are not a serialized object stream, so reading this file fails partway; it
        // must still end up closed.
        File broken = new File(activity.getCacheDir(), "raw_2.dat");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        MyFramesAdapter adapter = new MyFramesAdapter(activity, Arrays.asList(template(raw.getPath()), template(broken.getPath())), "MY_TEMP", 150, null);
        // getView is called directly, with no layout, because only the file handles matter here.
        adapter.getView(0, null, new GridView(activity));
        adapter.getView(1, null, new GridView(activity));
        // toRealPath resolves links so these paths compare equal to the targets that /proc
        // reports.
        Path[] read = {raw.toPath().toRealPath(), broken.toPath().toRealPath()};
        // On Linux each entry of /proc/self/fd is a symbolic link to the file behind an open
        // descriptor; a link to either data file means a stream was left open.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, fds.filter(fd -> {
                try {
                    return Arrays.asList(read).contains(Files.readSymbolicLink(fd));
                } catch (Exception e) {
                    return false;
                }
            }).count());
        }
    }

    @Test
    public void fontAdapterBuiltFromAnArrayShowsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty first name means the default font; only the second row has a font file to
        // load.
        String[] names = {"", "ZELDA FILL.ttf"};
        // The constructor with a context and the one without must bind the same rows.
        for (AssertMyAdapter adapter : new AssertMyAdapter[]{new AssertMyAdapter(activity, names), new AssertMyAdapter(names)}) {
            RecyclerView fonts = new RecyclerView(activity);
            fonts.setLayoutManager(new LinearLayoutManager(activity));
            fonts.setAdapter(adapter);
            layout(fonts);
            assertEquals(2, adapter.getItemCount());
            // Row 1 must carry a typeface loaded from its font file, not Typeface.DEFAULT.
            assertNotEquals(Typeface.DEFAULT, ((AssertMyAdapter.ViewHolder) fonts.findViewHolderForAdapterPosition(1)).mTextView.getTypeface());
        }
    }

    @Test
    public void categoryNamesAndFontRowsWithOneHighlight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PosterData has only a getter, so the name is filled in through Gson from JSON shaped
        // like the server's.
        ArrayList<PosterData> cats = new ArrayList<>();
        for (String name : new String[]{"Sale", "Party"}) {
            cats.add(new Gson().fromJson("{\"cat_name\":\"" + name + "\"}", PosterData.class));
        }
        RecyclerView names = new RecyclerView(activity);
        names.setLayoutManager(new LinearLayoutManager(activity));
        names.setAdapter(new PosterCategoryAdapter(activity, cats));
        layout(names);
        assertEquals("Party", ((TextView) names.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());

        // The selectable font rows are given a PosterActivity as context, started with the extras
        // it reads: ratio, profile, hex and loadUserFrame.
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class, new Intent().putExtra("ratio", "1:1")
                .putExtra("profile", "").putExtra("hex", "#ffffff").putExtra("loadUserFrame", true)).setup().get();
        AssertMyAdapter fontAdapter = new AssertMyAdapter(poster, new ArrayList<>(Arrays.asList("", "ZELDA FILL.ttf", "ffont7.otf")));
        RecyclerView fonts = new RecyclerView(poster);
        fonts.setLayoutManager(new LinearLayoutManager(poster));
        fonts.setAdapter(fontAdapter);
        // -1 selects nothing, then 2 and 1 move the highlight; each is followed by a layout so the
        // rows rebind.
        for (int selected : new int[]{-1, 2, 1}) {
            fontAdapter.setSelected(selected);
            layout(fonts);
            for (int i = 0; i < 3; i++) {
                AssertMyAdapter.ViewHolder row = (AssertMyAdapter.ViewHolder) fonts.findViewHolderForAdapterPosition(i);
                // Only row 0, with the empty name, keeps Typeface.DEFAULT.
                assertEquals(i == 0, row.mTextView.getTypeface() == Typeface.DEFAULT);
                // The selected row's background is #969696 and every other row's is 0; with 2
                // selected, rows 0 and 1 read 0 and row 2 reads the grey.
                assertEquals(i == selected ? Color.parseColor("#969696") : 0,
                        ((ColorDrawable) row.layItem.getBackground()).getColor());
            }
        }
    }
}
