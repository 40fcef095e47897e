/*
 * Shows a grid of picked local image paths, with an add-photo cell at the end, and lets the user
 * delete, preview or add images. The choice is kept per user and per activity in ContentCache.
 * photoPaths holds the selected paths plus at most one CAMERA_PLACEHOLDER entry, which is appended
 * while the real count is below the builder's maxCount. onViewInflated loads the cached paths.
 * onActivityResult takes results from the picker (request 203) and the preview screen (request 4)
 * and passes them through setPhotos, which rebuilds the list, tells the host's lifecycle listener
 * and refreshes the grid. getPhotos returns a copy with the placeholder removed.
 */
package com.qualatec.cloudcampus.ui.block;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.ContentCache;
import com.qualatec.cloudcampus.ui.base.BlockBuilder;
import com.qualatec.cloudcampus.ui.base.UiBlock;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewWithDeleteActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.LineGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectImageBlock extends UiBlock {
    private static final String BITMAPS_KEY = "bitmaps";
    /**
     * Sentinel stored in photoPaths to mark the add-photo cell. bindItem matches it with equals
     * and withoutPlaceholder strips it, so no real file path may equal this text.
     */
    public static final String CAMERA_PLACEHOLDER = "R.drawable.selector_addphoto_camera";
    @Bind(R.id.block_select_image_gallery)
    protected LineGridView lineGridView;
    @Bind(R.id.block_select_image_note)
    protected TextView note;
    private String noteText;
    private PhotoAdapter photoAdapter;
    private ArrayList<String> photoPaths;//存储选中图片的path

    /**
     * Built from the user id followed by the hosting activity's canonical class name, so each user
     * has a separate saved selection per screen. It is null until onViewInflated runs.
     */
    private String cacheKey;

    public SelectImageBlock(BlockBuilder builder) {
        super(builder);
    }

    @Override
    public void onCreateWithState(Bundle savedInstanceState, PersistableBundle savedState) {
        super.onSaveState(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<String> photos = savedInstanceState.getStringArrayList(BITMAPS_KEY);
            if (photos != null) {
                this.photoPaths = photos;
            }
        }
        this.photoPaths = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedInstanceState.putStringArrayList(BITMAPS_KEY, photoPaths);
    }

    @Override
    public void onViewInflated(View view) {
        ButterKnife.bind(this, view);
        // Every cast of host assumes the block was built by SelectImageBlockBuilder, as create()
        // does.
        this.noteText = ((SelectImageBlockBuilder) host).getNoteText();
        // For example, user id 42 in an activity named com.example.NoticeActivity gives the key
        // "42com.example.NoticeActivity".
        this.cacheKey = AccountManager.getInstance().getUserId() + getActivity().getClass().getCanonicalName();
        photoPaths = new ArrayList<>();
        //从存储中读取
        photoPaths = (ArrayList<String>) withoutPlaceholder((List<String>) ContentCache.getInstance().getImageUrls(cacheKey));
        // With maxCount 9, three cached paths become the three paths plus the add cell, while nine
        // cached paths get no add cell.
        if(photoPaths.size() < ((SelectImageBlockBuilder) host).getMaxCount()) {
            photoPaths.add(CAMERA_PLACEHOLDER);
        }
        // The listener is called after each change to photoPaths: here, in setPhotos, and after a
        // delete in the adapter.
        if (((SelectImageBlockBuilder) host).getLifecycleListener() != null) {
            ((SelectImageBlockBuilder) host).getLifecycleListener().onResult(this);
        }
        photoAdapter = new PhotoAdapter(getActivity(), R.layout.item_grid_photo, photoPaths);
        lineGridView.setAdapter(photoAdapter);
        lineGridView.setLinesShown(false);
        note.setText(noteText);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_select_image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    // The list under "orign_files" replaces the current selection outright instead
                    // of being merged into it.
                    ArrayList<String> files = data.getStringArrayListExtra("orign_files");
                    if (files != null) {
                        this.setPhotos(files);
                    }
                }
                break;
            }
            case 203: {
                // RESULT_FIRST_USER carries a single camera shot, which is appended. RESULT_OK
                // carries gallery picks, which are put before the current photos.
                if(resultCode == Activity.RESULT_FIRST_USER) {
                    addPhoto(data.getStringExtra("selected_camera_pic_path"));
                }else if(resultCode == Activity.RESULT_OK){
                    ArrayList<String> paths = data.getStringArrayListExtra("selected_pic");
                    // New picks come first: with current photos [a, b] and picks [c] the result is
                    // [c, a, b], and setPhotos may then append the placeholder.
                    paths.addAll(getPhotos());
                    setPhotos(paths);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns a new list, so changing it does not touch the grid.
     */
    public List<String> getPhotos() {
        return withoutPlaceholder(photoPaths);
    }

    public void clearCache() {
        ContentCache.getInstance().remove(cacheKey);
    }

    /**
     * Stores the placeholder-free list, so a later onViewInflated restores only real paths.
     */
    public void saveCache() {
        ContentCache.getInstance().putImageUrls(cacheKey, getPhotos());
    }

    public void onPhotoClick(View view) {
        Intent photoGallery = new Intent(getActivity(), PhotoPreviewWithDeleteActivity.class);
        // The index tag is the cell position set in bindItem. Because the placeholder is only ever
        // appended at the end, that position is also the photo's index in getPhotos().
        photoGallery.putExtra("file_index", Integer.parseInt(view.getTag(R.id.photo_index).toString()));
        photoGallery.putExtra("orign_files", (ArrayList<String>) getPhotos());
        // Started from the activity with request 4, which onActivityResult handles by replacing
        // the selection.
        getActivity().startActivityForResult(photoGallery, 4);
    }

    /**
     * Needs photoAdapter, so it may only run after onViewInflated.
     */
    private void setPhotos(List<String> photos) {
        photoPaths.clear();
        photoPaths.addAll(photos);
        // A list longer than maxCount is kept whole; only the add cell is left out.
        if (photoPaths.size() < ((SelectImageBlockBuilder) host).getMaxCount()) {
            photoPaths.add(CAMERA_PLACEHOLDER);
        }
        if (((SelectImageBlockBuilder) host).getLifecycleListener() != null) {
            ((SelectImageBlockBuilder) host).getLifecycleListener().onResult(this);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void addPhoto(String photo) {
        // Builds a new list so the new photo lands after the existing photos and before the
        // re-added placeholder.
        List<String> addedPhotos = new ArrayList<>();
        addedPhotos.addAll(getPhotos());
        addedPhotos.add(photo);
        setPhotos(addedPhotos);
    }

    private class PhotoAdapter extends BaseListAdapter<String> {

        public PhotoAdapter(Context context, int layoutResourceId, List<String> resList) {
            super(context, layoutResourceId, resList);
        }

        @Override
        protected void bindItem(final AdapterViewHolder holder, String item) {
            // The delete button is made visible on every bind and hidden again below for the
            // placeholder cell.
            holder.findView(R.id.imgBtn_delete).setVisibility(View.VISIBLE);
            holder.findView(R.id.imgBtn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by adapter position. The contains check stops a second placeholder
                    // from being added; one is added only when a real photo frees a slot. For
                    // example, with maxCount 3 and [a, b, c], deleting b gives [a, c,
                    // placeholder].
                    photoPaths.remove(holder.getPosition());
                    if (photoPaths.size() < ((SelectImageBlockBuilder) host).getMaxCount() && !photoPaths.contains(CAMERA_PLACEHOLDER)) {
                        photoPaths.add(CAMERA_PLACEHOLDER);
                    }
                    if (((SelectImageBlockBuilder) host).getLifecycleListener() != null) {
                        ((SelectImageBlockBuilder) host).getLifecycleListener().onResult(SelectImageBlock.this);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            });

            ImageView imageView = (ImageView) holder.findView(R.id.imgView_publish_photo);
            // onPhotoClick reads this tag back to pick the preview's start index.
            imageView.setTag(R.id.photo_index, holder.getPosition());
            if (item.equals(CAMERA_PLACEHOLDER)) {
                holder.findView(R.id.imgBtn_delete).setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.selector_addphoto_camera);
                // Cancels any pending file load on this view, so a late image cannot replace the
                // camera icon.
                ImageLoaderHelper.cancelDisplay(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PhotoSelectedGridActivity.class);
                        PhotoSelectedGridActivity.GalleryOptions options = new PhotoSelectedGridActivity.GalleryOptions();
                        // photoPaths.size() includes the placeholder, so subtracting 1 gives the
                        // real count, and 9 minus the result equals maxCount minus the photo
                        // count. For example, maxCount 5 with 2 photos gives 3 + 9 - 5 - 1 = 6,
                        // and 9 - 6 = 3 free slots.
                        options.selectedCount =  photoPaths.size() + 9 - ((SelectImageBlockBuilder) host).getMaxCount() - 1;
                        intent.putExtra("gallery_options", options);
                        getActivity().startActivityForResult(intent, 203);

                    }
                });
            } else {
                // Wraps the local path in the file scheme that Universal Image Loader expects.
                ImageLoaderHelper.displayGray(ImageDownloader.Scheme.FILE.wrap(item), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhotoClick(v);
                    }
                });
            }
        }
    }

    /**
     * Copies the list and removes one placeholder occurrence; that is enough because at most one
     * is ever kept.
     */
    private List<String> withoutPlaceholder(List<String> photoPaths) {
        ArrayList<String> withoutPlaceholderList = new ArrayList<>(photoPaths.size());
        withoutPlaceholderList.addAll(photoPaths);
        if (withoutPlaceholderList.contains(CAMERA_PLACEHOLDER)) {
            withoutPlaceholderList.remove(CAMERA_PLACEHOLDER);
        }
        return withoutPlaceholderList;
    }

    /**
     * Configures the note text and the photo limit; maxCount defaults to 9 and noteText stays null
     * unless set. Both build and create return a new SelectImageBlock.
     */
    public static class SelectImageBlockBuilder extends BlockBuilder<SelectImageBlockBuilder> {
        private String noteText;
        private int maxCount = 9;

        @Override
        public Object build() {
            return create();
        }

        public String getNoteText() {
            return noteText;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public SelectImageBlockBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public SelectImageBlockBuilder setNoteText(String note) {
            this.noteText = note;
            return this;
        }

        public SelectImageBlock create() {
            return new SelectImageBlock(this);
        }

    }

}
