package com.calritix.commons.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calritix.commons.FeaturedGame;
import com.calritix.commons.GameApplication;
import com.calritix.commons.util.NetworkChecker;
import com.calritix.commons.util.image.BitmapCache;

/**
 * The house banner: the featured game's image, which must already be in GameApplication.imageDir.
 * A click opens the game's link.
 */
public final class ActivityAdLoader extends ImageView implements View.OnClickListener {

    private AdLoadCallback loadCallback;
    private FeaturedGame game;

    public ActivityAdLoader(Activity activity) {
        super(activity);
    }

    public final void setLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Calls onReady once the image is shown, onFailed when online config names no featured game
     * or its image is not there. The file is named by GameApplication.imageName, as AdDialog looks
     * it up.
     */
    public final void load(Activity activity) {
        game = GameApplication.getInstance().getFeaturedGame();
        Bitmap bitmap = null;
        if (game != null && game.imageUrl != null) {
            bitmap = BitmapCache.getBitmap(GameApplication.imageName(game.imageUrl));
        }
        if (bitmap == null) {
            loadCallback.onFailed();
            return;
        }
        setImageBitmap(bitmap);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setOnClickListener(this);
        loadCallback.onReady();
    }

    @Override
    public final void onClick(View view) {
        NetworkChecker.openLink(getContext(), game.actionUrl);
    }
}
