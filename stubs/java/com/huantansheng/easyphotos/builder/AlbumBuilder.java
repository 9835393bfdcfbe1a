// Stand-in for EasyPhotos (com.huantansheng.easyphotos): album builder. Picking goes through the
// system ACTION_GET_CONTENT picker, offered together with ACTION_IMAGE_CAPTURE when the camera is shown.
// A headless fragment receives the activity result and hands local file paths to the callback.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean showCamera;
    private String authority;
    private int count = 1;

    public AlbumBuilder(FragmentActivity activity, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * EasyPhotos opens its own album screen, with thumbnails drawn by the ImageEngine. This stub
     * never uses an ImageEngine and sends the user to the system picker instead.
     */
    public void start(SelectCallback callback) {
        PickFragment f = new PickFragment();
        f.builder = this;
        f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, "EasyPhotos").commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST = 0x7e51;
        AlbumBuilder builder;
        SelectCallback callback;
        private File cameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (builder.count > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            Intent chooser = Intent.createChooser(pick, null);
            if (builder.showCamera && builder.authority != null) {
                File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                Uri out = FileProvider.getUriForFile(getContext(), builder.authority, cameraFile);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            startActivityForResult(chooser, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK) return;
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<Photo> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
                photos.add(new Photo(Uri.fromFile(cameraFile), cameraFile.getAbsolutePath()));
                paths.add(cameraFile.getAbsolutePath());
            }
            for (Uri uri : uris) {
                // Picks beyond the count are silently dropped here after the picker returns,
                // whereas in EasyPhotos the album screen itself stops the user from selecting more
                // than setCount allows.
                if (paths.size() >= builder.count) break;
                String path = toLocalFile(getContext(), uri);
                if (path == null) continue;
                photos.add(new Photo(uri, path));
                paths.add(path);
            }
            if (!paths.isEmpty()) callback.onResult(photos, paths, false);
        }

        /** Content uris have no file path: their bytes are copied to a cache file. */
        private static String toLocalFile(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            File dir = new File(context.getCacheDir(), "easyphotos");
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
