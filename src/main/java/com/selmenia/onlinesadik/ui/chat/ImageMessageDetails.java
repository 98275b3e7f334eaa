/*
 * Full-screen viewer for a chat image message, opened from a fragment for a result. onCreate reads
 * the Message from the intent, fills in the header and starts a Glide download of the attachment.
 * It also builds a popup menu whose choice ends the activity with an OK result that carries the
 * same message plus a flag for the chosen item. The download is awaited on an IO thread and the
 * decoded bitmap is shown on the main thread; onDestroy disposes that chain and cancels the
 * download.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.util.FileUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageMessageDetails extends BaseActivity {

    /**
     * Intent extra keys. The message travels under ARG_MESSAGE_TAG both in and out, and the two
     * boolean flags mark which menu item was chosen.
     */
    public static final String ARG_MESSAGE_TAG = "chat_message";
    public static final String ARG_FORWARD_MESSAGE_TAG = "forward_message";
    public static final String ARG_COMPLAIN_MESSAGE_TAG = "complain_message";

    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.imageNameTextView)
    TextView imageNameTextView;
    @BindView(R.id.messageDateTimeTextView)
    TextView messageDateTimeTextView;
    @BindView(R.id.moreImageView)
    ImageView moreImageView;
    @BindView(R.id.scaleImageView)
    SubsamplingScaleImageView scaleImageView;
    @BindView(R.id.imageProgress)
    ProgressBar imageProgress;

    private PopupMenu popupMenu;
    /**
     * Pending Glide download, kept so onDestroy can cancel it.
     */
    private FutureTarget downloadTarget;
    /**
     * Subscription waiting on the download. It is disposed in onDestroy so its main-thread
     * callback cannot touch views after destroy.
     */
    private Disposable imageDisposable;

    /**
     * The result goes back to the given fragment's onActivityResult with codeMessageDetails as the
     * request code. The message is read back with getSerializableExtra, so it must survive
     * serialization.
     */
    public static void startActivityForResult(Fragment fragment, Message message, int codeMessageDetails) {
        Intent intent = new Intent(fragment.getActivity(), ImageMessageDetails.class);
        intent.putExtra(ARG_MESSAGE_TAG, message);
        fragment.startActivityForResult(intent, codeMessageDetails);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image_message_detail;
    }

    @Override
    protected Presenter getPresenter() {
        // No presenter: this screen works straight from the intent data.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With no extras, or no message among them, nothing is shown and no popup menu is built.
        if (getIntent().getExtras() != null) {
            Message message = (Message) getIntent().getSerializableExtra(ARG_MESSAGE_TAG);
            if (message != null) {
                showFullImage(message);
                popupMenu = new PopupMenu(this, moreImageView);
                popupMenu.inflate(R.menu.image_details_menu);
                // Every menu item returns RESULT_OK with the message. forwardMenuItem and
                // complainMenuItem each add their boolean flag, and any other item id returns the
                // message with neither flag.
                popupMenu.setOnMenuItemClickListener(item -> {
                    Intent intent = new Intent();
                    intent.putExtra(ARG_MESSAGE_TAG, message);
                    switch (item.getItemId()) {
                        case R.id.forwardMenuItem:
                            intent.putExtra(ARG_FORWARD_MESSAGE_TAG, true);
                            break;
                        case R.id.complainMenuItem:
                            intent.putExtra(ARG_COMPLAIN_MESSAGE_TAG, true);
                            break;
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the pending callback; cancel(true) then asks Glide to stop the
        // download if it is still running.
        if (imageDisposable != null) {
            imageDisposable.dispose();
        }
        if (downloadTarget != null) {
            downloadTarget.cancel(true);
        }
        super.onDestroy();
    }

    @OnClick(R.id.backImageView)
    void backClick() {
        finish();
    }

    @OnClick(R.id.moreImageView)
    void moreClick() {
        popupMenu.show();
    }

    public void showFullImage(Message message) {
        userNameTextView.setText(message.getAuthorFullName());
        imageNameTextView.setText(message.attachmentName);
        // R.string.date_time takes two format arguments: the formatted date, then the time.
        messageDateTimeTextView.setText(getString(R.string.date_time, message.getFormattedDate(this, false), message.getFormattedTime()));
        String link = message.getAttachmentLink();
        // submit() starts the download without blocking. get() on the returned target blocks until
        // the file is ready, which is why it is called inside the chain on Schedulers.io().
        FutureTarget target = Glide.with(this).download(link).submit();
        downloadTarget = target;
        // Flowable.just(0) emits one dummy item only so that the blocking get runs on the IO
        // scheduler and the path arrives on the main thread.
        imageDisposable = Flowable.just(0)
                .map(integer -> {
                    try {
                        return ((File) target.get()).getAbsolutePath();
                    } catch (Exception e) {
                        // Any failure, including cancellation, becomes an empty path. The
                        // subscriber then skips setting the image, and the progress bar stays
                        // visible.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (!TextUtils.isEmpty(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        bitmap = FileUtils.fixPhotoRotation(bitmap, path);
                        scaleImageView.setImage(ImageSource.bitmap(bitmap));
                        imageProgress.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }
}
