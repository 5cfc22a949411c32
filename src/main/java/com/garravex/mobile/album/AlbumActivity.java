/*
 * Shows the device's images in a three-column grid, grouped into folders chosen through a spinner,
 * and returns the file paths of up to a maximum number of ticked images as the activity result.
 * onCreate builds the views in code and asks for read permission. loadImages queries the media
 * store, fills folders and shows the first folder. The spinner calls showFolder to copy a folder
 * into shown, the list the adapter reads. Taps go through toggle, which keeps picked and each
 * image's checked flag in step and refreshes the done label.
 */
package com.garravex.mobile.album;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.album.entity.AlbumFolder;
import com.garravex.mobile.album.entity.AlbumImage;
import com.garravex.mobile.img.ImageUtils;
import com.garravex.mobile.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-house album: the phone's pictures by folder (all first, newest first), up to KEY_MAX_SIZE ticked;
 * 完成 returns their paths.
 */
public class AlbumActivity extends FragmentActivity {

    /**
     * Index 0 is the folder of every image, and the others follow in the order their bucket first
     * appears in the query.
     */
    private final List<AlbumFolder> folders = new ArrayList<>();
    /**
     * The images of the folder on screen; the adapter reads only this list.
     */
    private final List<AlbumImage> shown = new ArrayList<>();
    /**
     * Ticked images in the order they were ticked, which is also the order of the returned paths.
     */
    private final List<AlbumImage> picked = new ArrayList<>();
    private int maxSize;
    private TextView done;
    private Spinner folderSpinner;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 9, and 0 or a negative value is raised to 1.
        maxSize = Math.max(1, getIntent().getIntExtra(AlbumPicker.KEY_MAX_SIZE, 9));
        // 12 dp in pixels, for example 36 at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("取消");
        back.setOnClickListener(v -> finish());
        folderSpinner = new Spinner(this);
        done = new TextView(this);
        done.setOnClickListener(v -> finishWithPicked());
        bar.addView(back);
        bar.addView(folderSpinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImagesAdapter();
        grid.setAdapter(adapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Shows the label for an empty pick, disabled, before any image has loaded.
        updateDone();

        // Android 13 and later use the image-only media permission, and earlier versions use the
        // external storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (PermissionUtils.isGranted(this, permission)) {
            loadImages();
        } else {
            // Loading happens in the granted-permission callback, so the grid stays empty until
            // the permission is given.
            PermissionUtils.getPermissions(this, (p, desc) -> loadImages(), permission);
        }
    }

    private void loadImages() {
        Map<String, AlbumFolder> byBucket = new LinkedHashMap<>();
        AlbumFolder all = new AlbumFolder();
        all.setName("所有图片");
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest first by date added. The column indices read below follow the order of
        // columns.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop, which leaves only the empty all-images folder.
            while (cursor != null && cursor.moveToNext()) {
                AlbumImage image = new AlbumImage();
                image.setId(cursor.getInt(0));
                image.setPath(cursor.getString(1));
                image.setName(cursor.getString(2));
                image.setAddTime(cursor.getLong(3));
                // The grid loads thumbnails from this content URI built from the id, while the
                // path is what gets returned.
                image.setUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(image.getId())));
                // The same AlbumImage object goes into the all folder and into its bucket folder,
                // so an image ticked in one folder shows as ticked in the other.
                all.addImage(image);
                // Images without a bucket name are grouped under an empty name.
                String bucket = cursor.getString(4) == null ? "" : cursor.getString(4);
                AlbumFolder folder = byBucket.get(bucket);
                if (folder == null) {
                    folder = new AlbumFolder();
                    folder.setName(bucket);
                    byBucket.put(bucket, folder);
                }
                folder.addImage(image);
            }
        } catch (SecurityException e) {
            // Without permission the user gets a message, and whatever was read so far is still
            // shown.
            Toast.makeText(this, "请允许读取相册", Toast.LENGTH_SHORT).show();
        }
        folders.clear();
        folders.add(all);
        folders.addAll(byBucket.values());
        List<String> names = new ArrayList<>();
        for (AlbumFolder folder : folders) {
            // Each folder is reordered by AlbumImage's own comparison before its name and count,
            // such as Camera (12), go into the spinner.
            Collections.sort(folder.getImages());
            names.add(folder.getName() + " (" + folder.getImages().size() + ")");
        }
        folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showFolder(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the grid at once. A later selection callback for the same position refills it the
        // same way.
        showFolder(0);
    }

    private void showFolder(int position) {
        shown.clear();
        shown.addAll(folders.get(position).getImages());
        adapter.notifyDataSetChanged();
    }

    /**
     * Unticking always works, but ticking only works below maxSize. With a maximum of 9, the tenth
     * tick only shows a message.
     */
    private void toggle(AlbumImage image) {
        if (image.getChecked()) {
            image.setChecked(false);
            picked.remove(image);
        } else if (picked.size() < maxSize) {
            image.setChecked(true);
            picked.add(image);
        } else {
            Toast.makeText(this, "最多选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
        }
        // Rebinds every cell so each checkbox matches its image's flag.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + picked.size() + "/" + maxSize + ")");
        // A disabled label ignores taps, so an empty pick is never returned.
        done.setEnabled(!picked.isEmpty());
    }

    private void finishWithPicked() {
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumImage image : picked) {
            paths.add(image.getPath());
        }
        // Paths are in tick order. Leaving through the cancel label finishes without setting a
        // result, which the caller sees as cancelled.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.KEY_OUTPUT_IMAGE_PATH_LIST, paths));
        finish();
    }

    private class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Square cells a third of the screen width wide, for example 360 px on a 1080 px
            // screen.
            int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            CheckBox check = new CheckBox(parent.getContext());
            // The checkbox takes no taps, so every tap reaches the cell's listener and goes
            // through toggle with its limit.
            check.setClickable(false);
            cell.addView(image, new FrameLayout.LayoutParams(side, side));
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AlbumImage image = shown.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            // Child 0 is the image and child 1 is the checkbox, in the order onCreateViewHolder
            // added them.
            ImageUtils.show((ImageView) cell.getChildAt(0), image.getUri());
            ((CheckBox) cell.getChildAt(1)).setChecked(image.getChecked());
            // A new listener is set on each bind, tied to the image now shown in this cell.
            cell.setOnClickListener(v -> toggle(image));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
