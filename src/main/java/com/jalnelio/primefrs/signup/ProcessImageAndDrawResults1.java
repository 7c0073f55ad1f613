/*
 * Turns each camera frame into tracked face boxes and drives a blink-checked face enrollment flow
 * on top of the preview. onDraw decodes the NV21 buffer held in mYUVData, rotates or mirrors it,
 * feeds it to the tracker and draws a box around each face. It also updates static FaceSignup
 * fields (flag, progress bar, timers) that count frames after a blink; at ten frames it saves a
 * photo and a Base64 face template, and at fifteen it enables tapping. onTouchEvent reads the face
 * boxes and IDs under faceLock, asks for confirmation in a dialog, names the face in the tracker,
 * saves tracker memory and updates the local database.
 */
package com.jalnelio.primefrs.signup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.luxand.FSDK;
import com.nabinbhandari.android.permissions.Permissions;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.RegistrationSuccessScreenActivity;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Every per-face array is sized 5, matching MAX_FACES, and slot f holds the tracker ID, box,
 * features and attributes of the f-th face reported for the current frame.
 */
class ProcessImageAndDrawResults1 extends View {
    /**
     * Rebuilt from the processed frame on each onDraw pass and freed at the end of that pass; the
     * enrollment step reads it to detect faces, save the photo and build the template.
     */
    private FSDK.HImage PublicImage;
    public final int MAX_FACES = 5;
    public Context mContext;
    public FSDK.HTracker mTracker;
    public Paint mPaintGreen;
    public Paint mPaintBlue;
    public Paint mPaintWhiteTransparent;
    /**
     * Entries stay null until the first processed frame creates them; guarded by faceLock together
     * with mIDs.
     */
    public final FaceRectangle1[] mFacePositions;
    public final long[] mIDs;
    public final String[] mAttributeValues;
    public Paint mPaintGreenTransparent;
    public final FSDK.FSDK_Features[] mFacialFeatures;
    public Path mPath;
    public Paint mSemiBlackPaint;
    public Paint mPaintBlueTransparent;
    /**
     * Tracker ID of the face chosen by tap; the confirm button uses it to name that face in the
     * tracker.
     */
    public long mTouchedID;
    /**
     * Serialises onDraw rewriting mFacePositions and mIDs against onTouchEvent copying them.
     */
    public final Lock faceLock = new ReentrantLock();
    /**
     * Holds the margin added around the last face processed in the latest frame.
     */
    public float delta;
    public int mImageWidth;
    public int mImageHeight;
    /**
     * Null until a frame is supplied; onDraw skips all processing while it is null. mRGBData must
     * hold mImageWidth * mImageHeight * 3 bytes for the decoder.
     */
    public byte[] mYUVData;
    public byte[] mRGBData;
    /**
     * When mStopping is 1, the next onDraw sets mStopped to 1 and processes no frame.
     */
    public int mStopping;
    public int mStopped;
    /**
     * Counts processed frames that had a face while the blink check had passed (flag 3); drives
     * the progress steps at 5, 10 and 15.
     */
    public int frames;
    /**
     * When true the frame is turned 90 degrees before tracking, and the canvas scale uses the
     * image height instead of the width.
     */
    public boolean rotated;
    public boolean first_frame_saved;
    public int cnt_draw;
    /**
     * -1 means no face is selected; while it is any other value onDraw stops feeding frames to the
     * tracker.
     */
    public int mTouchedIndex;

    // Converts an NV21 camera frame into packed 3-byte RGB pixels.
    public static void decodeYUV420SP(byte[] rgb, byte[] yuv420sp, int width, int height) {
        // NV21 holds width*height luma bytes followed by interleaved V/U pairs; each pair serves a
        // 2x2 pixel block.
        int frameSize = width * height;
        int bp = 0;
        for (int j = 0; j < height; j++) {
            // Rows j and j+1 share a chroma row, so j >> 1 picks it; for 640 wide, rows 2 and 3
            // both start at frameSize + 640.
            int uvp = (j >> 1) * width + frameSize;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = (yuv420sp[bp] & 255) - 16;
                if (y < 0) {
                    y = 0;
                }
                // Chroma is read only on even columns and reused for the odd column that follows.
                if ((i & 1) == 0) {
                    u = (yuv420sp[uvp] & 255) - 128;
                    v = (yuv420sp[uvp + 1] & 255) - 128;
                    uvp += 2;
                }
                // Coefficients are BT.601 factors scaled by 1024, so results are 18-bit. Example:
                // Y byte 235 gives y 219, 219 * 1192 = 261048, and with neutral chroma (bytes 128)
                // r = g = b = 261048, which >> 10 gives 254.
                int y1192 = y * 1192;
                int r = y1192 + (u * 1634);
                int g = (y1192 - (u * 833)) - (v * 400);
                int b = y1192 + (v * 2066);
                // Clamping to 262143 (2^18 - 1) keeps the value within 0..255 after the shift by
                // 10.
                int r2 = r < 0 ? 0 : r > 262143 ? 262143 : r;
                int g2 = g < 0 ? 0 : g > 262143 ? 262143 : g;
                int b2 = b < 0 ? 0 : b > 262143 ? 262143 : b;
                int i2 = bp * 3;
                // Output is packed 3 bytes per pixel in R, G, B order, at index bp * 3.
                rgb[i2] = (byte) ((r2 >> 10) & 255);
                rgb[i2 + 1] = (byte) ((g2 >> 10) & 255);
                rgb[i2 + 2] = (byte) ((b2 >> 10) & 255);
                bp++;
            }
        }
    }

    // Converts an NV21 camera frame into opaque ARGB pixels.
    public static void decodeYUV420SP1(int[] rgba, byte[] yuv420sp, int width, int height) {
        // Same fixed-point conversion as decodeYUV420SP, but writes one int per pixel instead of
        // three bytes.
        int frameSize = width * height;
        int bp = 0;
        for (int j = 0; j < height; j++) {
            int uvp = (j >> 1) * width + frameSize;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = (yuv420sp[bp] & 255) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    u = (yuv420sp[uvp] & 255) - 128;
                    v = (yuv420sp[uvp + 1] & 255) - 128;
                    uvp += 2;
                }
                int y1192 = y * 1192;
                int r = y1192 + (u * 1634);
                int g = (y1192 - (u * 833)) - (v * 400);
                int b = y1192 + (v * 2066);
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 262143) {
                    g = 262143;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 262143) {
                    b = 262143;
                }
                // Packs ARGB: r << 6 masked to bits 16-23 equals (r >> 10) << 16, g >> 2 masked to
                // bits 8-15 equals (g >> 10) << 8, and alpha is always 0xFF.
                rgba[bp] = ((b >> 10) & 255) | (((r << 6) & 16711680) | 0xff000000 | ((g >> 2) & 65280));
                bp++;
            }
        }
    }

    /**
     * Allocates the per-face arrays and paints. Text sizes scale with FaceSignup.sDensity, so that
     * static must be set before this view is created.
     */
    public ProcessImageAndDrawResults1(Context context) {
        super(context);
        this.mFacePositions = new FaceRectangle1[5];
        this.mIDs = new long[5];
        this.mPath = new Path();
        this.PublicImage = new FSDK.HImage();
        this.frames = 0;
        this.cnt_draw = 0;
        this.mTouchedIndex = -1;
        this.mAttributeValues = new String[5];
        this.mFacialFeatures = new FSDK.FSDK_Features[5];
        for (int i = 0; i < 5; i++) {
            this.mFacialFeatures[i] = new FSDK.FSDK_Features();
        }
        this.mStopping = 0;
        this.mStopped = 0;
        this.rotated = false;
        this.mContext = context;
        this.mPaintGreen = new Paint();
        this.mPaintGreen.setStyle(Paint.Style.FILL);
        this.mPaintGreen.setColor(0);
        this.mPaintGreen.setTextSize(FaceSignup.sDensity * 15.0f);
        this.mPaintGreen.setTextAlign(Paint.Align.CENTER);
        this.mPaintBlue = new Paint();
        this.mPaintBlue.setStyle(Paint.Style.FILL);
        this.mPaintBlue.setColor(0);
        this.mPaintBlue.setStrokeWidth(5.0f);
        this.mPaintBlue.setTextSize(FaceSignup.sDensity * 15.0f);
        this.mPaintBlue.setTextAlign(Paint.Align.CENTER);
        this.mPaintBlueTransparent = new Paint();
        this.mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        this.mPaintBlueTransparent.setStrokeWidth(5.0f);
        this.mPaintBlueTransparent.setColor(0);
        this.mPaintBlueTransparent.setTextSize(FaceSignup.sDensity * 15.0f);
        this.mPaintGreenTransparent = new Paint();
        this.mPaintGreenTransparent.setStyle(Paint.Style.STROKE);
        this.mPaintGreenTransparent.setStrokeWidth(5.0f);
        this.mPaintGreenTransparent.setColor(0);
        this.mPaintGreenTransparent.setTextSize(15.0f * FaceSignup.sDensity);
        this.mSemiBlackPaint = new Paint();
        // Translucent white used to cover everything outside the guide circle drawn in onDraw.
        this.mSemiBlackPaint.setColor(Color.parseColor("#A6ffffff"));
        this.mYUVData = null;
        this.mRGBData = null;
        this.first_frame_saved = false;
    }

    /**
     * Removes any earlier photo so that a failed save cannot leave a stale image under the same
     * name.
     */
    private void deleteFileOnExists(File file) {
        if (file.delete()) {
            Log.d("filedeleted", "true");
        }
    }

    // Builds a square face frame from the two eye positions.
    public int GetFaceFrame(FSDK.FSDK_Features facial, FaceRectangle1 fr) {
        // Returns FSDKE_INVALID_ARGUMENT on null input and 0 otherwise; only the first two feature
        // points are used.
        if (facial == null || fr == null) {
            return FSDK.FSDKE_INVALID_ARGUMENT;
        }
        FSDK.TPoint p1 = facial.features[0];
        FSDK.TPoint p2 = facial.features[1];
        float X1 = p1.x;
        float Y1 = p1.y;
        float X2 = p2.x;
        // len is the eye distance. Example: eyes at (100,200) and (160,200) give len 60 and centre
        // (130,200), so x1 43, x2 216, y1 140, y2 313.
        double l = ((X2 - X1) * (X2 - X1)) + ((p2.y - Y1) * (p2.y - Y1));
        int len = (int) Math.pow(l, 0.5);
        // The box reaches 1.44 * len to each side, 0.99 * len above and 1.89 * len below the eye
        // centre, so it sits lower than the eyes.
        fr.x1 = (int) (((X1 + X2) / 2.0f) - ((len * 1.6d) * 0.9d));
        fr.y1 = (int) (((Y1 + p2.y) / 2.0f) - ((len * 1.1d) * 0.9d));
        fr.x2 = (int) (((X1 + X2) / 2.0f) + ((len * 1.6d) * 0.9d));
        fr.y2 = (int) (((Y1 + p2.y) / 2.0f) + ((len * 2.1d) * 0.9d));
        // Squares the box using its shorter side: a wider box loses width, otherwise the height is
        // set to the width.
        if (fr.x2 - fr.x1 > fr.y2 - fr.y1) {
            fr.x2 = fr.x1 + (fr.y2 - fr.y1);
            return 0;
        }
        fr.y2 = fr.y1 + (fr.x2 - fr.x1);
        return 0;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // Each pass draws the overlay, then processes the latest frame unless stopping, no frame
        // exists yet or a face is already selected.
        int w = canvas.getWidth();
        this.cnt_draw++;
        this.mPath.reset();
        this.mSemiBlackPaint.setStrokeWidth(500.0f);
        // With INVERSE_EVEN_ODD, the fill covers everything outside a centred circle of radius
        // width / 2.5, leaving the circle clear.
        this.mPath.addCircle(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f, canvas.getWidth() / 2.5f, Path.Direction.CW);
        this.mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(this.mPath, this.mSemiBlackPaint);
        if (this.mStopping == 1) {
            this.mStopped = 1;
            super.onDraw(canvas);
        } else if (this.mYUVData == null || this.mTouchedIndex != -1) {
            super.onDraw(canvas);
        } else {
            decodeYUV420SP(this.mRGBData, this.mYUVData, this.mImageWidth, this.mImageHeight);
            FSDK.HImage ProImg = new FSDK.HImage();
            FSDK.FSDK_IMAGEMODE imagemode = new FSDK.FSDK_IMAGEMODE();
            imagemode.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
            // Row stride is width * 3 because decodeYUV420SP writes three bytes per pixel.
            FSDK.LoadImageFromBuffer(ProImg, this.mRGBData, this.mImageWidth, this.mImageHeight, this.mImageWidth * 3, imagemode);
            FSDK.MirrorImage(ProImg, false);
            FSDK.HImage frameImage = new FSDK.HImage();
            FSDK.CreateEmptyImage(frameImage);
            FSDK.CreateEmptyImage(this.PublicImage);
            // triam is the image width after any rotation, so scale maps tracker coordinates onto
            // the canvas. Example: canvas 1080 wide and a rotated 640x480 frame give triam 480 and
            // scale 2.25.
            int triam = this.mImageWidth;
            if (this.rotated) {
                triam = this.mImageHeight;
                // Front camera frames turn one way; other cameras turn the other way and are
                // mirrored again so faces appear the same way round.
                if (FaceSignup.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
                    FSDK.RotateImage90(ProImg, -1, frameImage);
                } else {
                    FSDK.RotateImage90(ProImg, 1, frameImage);
                    FSDK.MirrorImage(frameImage, true);
                }
            } else {
                FSDK.CopyImage(ProImg, frameImage);
            }
            FSDK.FreeImage(ProImg);
            float scale = (w * 1.0f) / triam;
            long[] IDs = new long[5];
            long[] face_count = new long[1];
            // The tracker fills face_count[0] and up to five IDs in IDs for this frame.
            FSDK.FeedFrame(this.mTracker, 0L, frameImage, face_count, IDs);
            // Kept in PublicImage so that the enrollment step further down can detect and save
            // this same frame.
            FSDK.CopyImage(frameImage, this.PublicImage);
            FSDK.FreeImage(frameImage);
            this.faceLock.lock();
            // All five slots are reset so boxes from faces gone since the last frame are not hit
            // by a tap; faceLock is held so onTouchEvent sees either old or new data.
            for (int f = 0; f < MAX_FACES; f++) {
                this.mFacePositions[f] = new FaceRectangle1();
                this.mFacePositions[f].x1 = 0;
                this.mFacePositions[f].y1 = 0;
                this.mFacePositions[f].x2 = 0;
                this.mFacePositions[f].y2 = 0;
                this.mIDs[f] = IDs[f];
            }
            for (int f = 0; f < face_count[0]; f++) {
                FSDK.FSDK_Features facial = new FSDK.FSDK_Features();
                FSDK.GetTrackerEyes(this.mTracker, 0L, this.mIDs[f], facial);
                GetFaceFrame(facial, this.mFacePositions[f]);
                this.mFacePositions[f].x1 = (int) (this.mFacePositions[f].x1 * scale);
                this.mFacePositions[f].y1 = (int) (this.mFacePositions[f].y1 * scale);
                this.mFacePositions[f].x2 = (int) (this.mFacePositions[f].x2 * scale);
                this.mFacePositions[f].y2 = (int) (this.mFacePositions[f].y2 * scale);
                // The margin is a third of the width, x2 - x1. Example: x1 100 and x2 300 give 66
                // on each side.
                float margin = (this.mFacePositions[f].x2 - this.mFacePositions[f].x1) / 3.0f;
                this.delta = margin;
                this.mFacePositions[f].x1 = (int) (this.mFacePositions[f].x1 - margin);
                this.mFacePositions[f].y1 = (int) (this.mFacePositions[f].y1 - margin);
                this.mFacePositions[f].x2 = (int) (this.mFacePositions[f].x2 + margin);
                this.mFacePositions[f].y2 = (int) (this.mFacePositions[f].y2 + margin);
                canvas.drawRect(this.mFacePositions[f].x1, this.mFacePositions[f].y1, this.mFacePositions[f].x2, this.mFacePositions[f].y2, this.mPaintBlueTransparent);
                // Features and the expression attribute are read by tracker ID; the EyesOpen
                // confidence, 0..1, becomes a 0..100 percentage.
                FSDK.GetTrackerFacialFeatures(this.mTracker, 0L, IDs[f], this.mFacialFeatures[f]);
                String[] values = new String[1];
                FSDK.GetTrackerFacialAttribute(this.mTracker, 0L, IDs[f], "Expression", values, 1024L);
                float[] ConfEO = new float[1];
                FSDK.GetValueConfidence(values[0], "EyesOpen", ConfEO);
                FaceSignup.confidenceEyesOpenPercent = (int) (ConfEO[0] * 100.0f);
                FaceSignup.taptoenroll.setVisibility(View.VISIBLE);
                // flag states: 0 start, 1 armed, 3 blink passed. It arms when still at 0 or when
                // eye openness fell below oldeyes, and never leaves 3 here.
                if ((FaceSignup.flag == 0 || FaceSignup.confidenceEyesOpenPercent < FaceSignup.oldeyes) && FaceSignup.flag != 3) {
                    FaceSignup.flag = 1;
                }
                // A BLINK_PERCENTAGE below 20 skips the blink check; otherwise a change in eye
                // openness larger than that value passes it. Example: threshold 30, oldeyes 80 and
                // now 40 differ by 40, so flag becomes 3. parseInt throws if the preference is not
                // an integer.
                if (Integer.parseInt(FaceSignup.mySharedPreference.getPref("BLINK_PERCENTAGE")) < 20) {
                    FaceSignup.flag = 3;
                    // personid records which tracked face passed, and onTouchEvent accepts a tap
                    // only on that face.
                    FaceSignup.personid = IDs[f];
                } else if (FaceSignup.flag == 1 && Math.abs(FaceSignup.oldeyes - FaceSignup.confidenceEyesOpenPercent) > Integer.parseInt(FaceSignup.mySharedPreference.getPref("BLINK_PERCENTAGE"))) {
                    FaceSignup.flag = 3;
                    FaceSignup.personid = IDs[f];
                }
            }
            this.faceLock.unlock();
            // Counts only frames where a face is present after the blink check has passed.
            if (face_count[0] > 0 && FaceSignup.flag == 3) {
                this.frames++;
            }
            // At 15 frames, tapping is enabled through timer_updatecompl.
            if (this.frames >= 15) {
                FaceSignup.progressbar.setProgress(3);
                FaceSignup.timer_updatecompl = true;
                FaceSignup.login.setText("TAP INSIDE THE CIRCLE TO ENROLL");
            } else if (this.frames >= 10) {
                FaceSignup.progressbar.setProgress(2);
                if (!FaceSignup.isProfileSaved) {
                    // Photo path is <dataDir>/<FaceSignup.IMAGES>/<USER_ID>.jpg, the same path
                    // onTouchEvent later loads for the dialog.
                    MySharedPreference sp = new MySharedPreference(this.mContext);
                    String staffId = sp.getPref("USER_ID");
                    File cameraimageFolder = new File(this.mContext.getApplicationInfo().dataDir, FaceSignup.IMAGES);
                    cameraimageFolder.mkdirs();
                    File fNewFile = new File(cameraimageFolder, staffId + ".jpg");
                    deleteFileOnExists(fNewFile);
                    try {
                        FSDK.SetFaceDetectionParameters(false, false, 385);
                        FSDK.SetFaceDetectionThreshold(3);
                        FSDK.TFaces frametemplate = new FSDK.TFaces();
                        FSDK.FSDK_FaceTemplate FaceTemplate = new FSDK.FSDK_FaceTemplate();
                        // Detection runs on the whole saved frame, not the tracker output, so a
                        // second person anywhere in view fails the step.
                        int res = FSDK.DetectMultipleFaces(this.PublicImage, frametemplate);
                        if (res == FSDK.FSDKE_OK) {
                            if (frametemplate.faces.length == 1) {
                                FSDK.FSDK_Features f1 = new FSDK.FSDK_Features();
                                FSDK.DetectFacialFeatures(this.PublicImage, f1);
                                String[] liveness_val = new String[1];
                                FSDK.DetectFacialAttributeUsingFeatures(this.PublicImage, f1, "Liveness", liveness_val, 1024L);
                                float[] confidence_livness = new float[1];
                                FSDK.GetValueConfidence(liveness_val[0], "Liveness", confidence_livness);
                                Log.d("Liveness", "Liveness_value: " + confidence_livness[0]);
                                // Liveness confidence below 0.6 is treated as a spoof: all
                                // enrollment state is reset and the activity closes.
                                if (confidence_livness[0] < 0.6d) {
                                    es.dmoral.toasty.Toasty.error(this.mContext, "Spoof Detected !! Try Again !!", Toast.LENGTH_SHORT).show();
                                    FaceSignup.counttime = 0;
                                    FaceSignup.progressbar.setProgress(FaceSignup.counttime);
                                    FaceSignup.timer_updatecompl = false;
                                    this.mTouchedIndex = -1;
                                    FaceSignup.isProfileSaved = false;
                                    FaceSignup.flag = 0;
                                    ((AppCompatActivity) this.mContext).finish();
                                } else {
                                    int res1 = FSDK.SaveImageToFile(this.PublicImage, cameraimageFolder + "/" + staffId + ".jpg");
                                    Log.d("--------- ", "------path1---- " + this.PublicImage);
                                    Log.d("--------- ", "-------path2---" + cameraimageFolder + "/" + staffId + ".jpg");
                                    if (res1 == FSDK.FSDKE_OK) {
                                        FaceSignup.isProfileSaved = true;
                                    } else {
                                        es.dmoral.toasty.Toasty.normal(this.mContext, "Please try again").show();
                                        FaceSignup.counttime = 0;
                                        FaceSignup.progressbar.setProgress(FaceSignup.counttime);
                                        FaceSignup.timer_updatecompl = false;
                                        this.mTouchedIndex = -1;
                                        FaceSignup.isProfileSaved = false;
                                        ((AppCompatActivity) this.mContext).finish();
                                    }
                                    // The template comes from the same frame as the saved photo.
                                    FSDK.GetFaceTemplate(this.PublicImage, FaceTemplate);
                                    byte[] template = FaceTemplate.template;
                                    int template_sizes = template.length;
                                    // java.util.Base64 exists only from API 26; older devices use
                                    // android.util.Base64, whose DEFAULT flag wraps lines, so the
                                    // stored text can differ by line breaks.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        byte[] byte_pull = FaceTemplate.template;
                                        Base64.Encoder encoder = Base64.getEncoder();
                                        template = byte_pull;
                                        byte[] encoded_value = encoder.encode(template);
                                        String full_template_path = new String(encoded_value, StandardCharsets.UTF_8);
                                        // Despite the key name, this preference holds the Base64
                                        // text of the template, which the confirm button later
                                        // copies into the user model.
                                        sp.setPref("BASE64_TEMPLATE_PATH", full_template_path);
                                        Log.d("TEMPLATE PATH", ".." + full_template_path);
                                    } else {
                                        byte[] byte_pull2 = FaceTemplate.template;
                                        byte[] encoded_value2 = android.util.Base64.encode(byte_pull2, android.util.Base64.DEFAULT);
                                        String full_template_path2 = new String(encoded_value2, StandardCharsets.UTF_8);
                                        sp.setPref("BASE64_TEMPLATE_PATH", full_template_path2);
                                        Log.d("TEMPLATE PATH", ".." + full_template_path2);
                                    }
                                }
                            } else {
                                // Any face count other than one resets all enrollment state and
                                // closes the activity.
                                es.dmoral.toasty.Toasty.normal(this.mContext, "There are multiple faces present in the background. Try Again.").show();
                                FaceSignup.counttime = 0;
                                FaceSignup.progressbar.setProgress(FaceSignup.counttime);
                                FaceSignup.timer_updatecompl = false;
                                this.mTouchedIndex = -1;
                                FaceSignup.isProfileSaved = false;
                                FaceSignup.flag = 0;
                                ((AppCompatActivity) this.mContext).finish();
                            }
                        } else {
                            // A detection call that does not return FSDKE_OK is reported as a
                            // blurred image, followed by the same reset and close.
                            es.dmoral.toasty.Toasty.normal(this.mContext, "The image is blur, Try Again.").show();
                            FaceSignup.counttime = 0;
                            FaceSignup.progressbar.setProgress(FaceSignup.counttime);
                            FaceSignup.timer_updatecompl = false;
                            this.mTouchedIndex = -1;
                            FaceSignup.isProfileSaved = false;
                            FaceSignup.flag = 0;
                            ((AppCompatActivity) this.mContext).finish();
                        }
                    } catch (Exception e) {
                        // Exceptions from the enrollment step are only logged; flow state is left
                        // as it was, so the next frame with frames 10 to 14 tries again.
                        Log.e("ProcessImage", "enrolment step failed", e);
                    }
                }
            } else if (this.frames >= 5) {
                FaceSignup.progressbar.setProgress(1);
            } else {
                FaceSignup.progressbar.setProgress(0);
            }
            // Pairs with CreateEmptyImage for PublicImage earlier in this pass.
            FSDK.FreeImage(this.PublicImage);
            super.onDraw(canvas);
        }
    }

    /**
     * Asks for coarse and fine location; only onGranted is handled, and it opens the success
     * screen with FROM REG false on the UI thread.
     */
    private void requestLocationPermission(Context context) {
        final Context mContext = context;
        Permissions.check(context, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        Intent intent = new Intent(mContext, RegistrationSuccessScreenActivity.class);
                        intent.putExtra("FROM REG", false);
                        ((AppCompatActivity) mContext).startActivity(intent);
                    }
                });
            }
        });
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only after fifteen confirmed frames have set timer_updatecompl; every event
        // returns true, so all touches are consumed here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && FaceSignup.timer_updatecompl) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Copies the boxes and IDs under faceLock so that hit-testing runs on one consistent
            // frame without holding the lock.
            this.faceLock.lock();
            FaceRectangle1[] mTouchedFaces = new FaceRectangle1[MAX_FACES];
            long[] mTouchedIDs = new long[MAX_FACES];
            for (int i = 0; i < MAX_FACES; i++) {
                mTouchedFaces[i] = new FaceRectangle1();
                // mFacePositions entries are null before the first processed frame; the exception
                // is swallowed and the copy keeps zero coordinates.
                try {
                    mTouchedFaces[i].x1 = this.mFacePositions[i].x1;
                    mTouchedFaces[i].y1 = this.mFacePositions[i].y1;
                    mTouchedFaces[i].x2 = this.mFacePositions[i].x2;
                    mTouchedFaces[i].y2 = this.mFacePositions[i].y2;
                    mTouchedIDs[i] = this.mIDs[i];
                } catch (Exception e) {
                }
            }
            this.faceLock.unlock();
            for (int i = 0; i < MAX_FACES; i++) {
                // A hit must be inside the box, with 30 extra pixels allowed below its bottom
                // edge.
                if (mTouchedFaces[i] != null && mTouchedFaces[i].x1 <= x && x <= mTouchedFaces[i].x2 && mTouchedFaces[i].y1 <= y && y <= mTouchedFaces[i].y2 + 30) {
                    // Only the face that passed the blink check may enroll; a tap on any other
                    // face restarts the whole flow.
                    if (FaceSignup.personid == mTouchedIDs[i]) {
                        this.mTouchedID = mTouchedIDs[i];
                        // Setting mTouchedIndex pauses frame processing in onDraw while the dialog
                        // is open.
                        this.mTouchedIndex = i;
                        EditText edNewName = new EditText(this.mContext);
                        edNewName.setVisibility(View.GONE);
                        FaceSignup.counttime = 0;
                        FaceSignup.timer_updatecompl = false;
                        FaceSignup.progressbar.setProgress(FaceSignup.counttime);
                        final Dialog dialog2 = new Dialog(this.mContext);
                        try {
                            dialog2.setContentView(R.layout.face_detect_register_dilog);
                        } catch (Exception e2) {
                        }
                        TextView txtid = (TextView) dialog2.findViewById(R.id.id);
                        TextView btn_ok = (TextView) dialog2.findViewById(R.id.ok);
                        TextView tvmessage = (TextView) dialog2.findViewById(R.id.tv_msg);
                        TextView cancelbut = (TextView) dialog2.findViewById(R.id.cancel);
                        CircleImageView imgg = (CircleImageView) dialog2.findViewById(R.id.imgg);
                        String staffId = "" + FaceSignup.mySharedPreference.getPref("USER_ID");
                        tvmessage.setText(R.string.policy_info);
                        String savedStudentName = "Name : " + FaceSignup.mySharedPreference.getPref("STAFF_NAME");
                        txtid.setText(savedStudentName);
                        dialog2.setCancelable(false);
                        dialog2.setCanceledOnTouchOutside(false);
                        try {
                            dialog2.show();
                        } catch (Exception e3) {
                        }
                        String templatePath = new File(this.mContext.getApplicationInfo().dataDir, FaceSignup.IMAGES) + "/" + staffId + ".jpg";
                        Log.d("templatePath", templatePath + "");
                        // Caches are bypassed so the photo just written at this path is shown
                        // rather than an earlier cached one.
                        Picasso.with(this.mContext).load(new File(templatePath)).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE).into(imgg);
                        cancelbut.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View v) {
                                // Cancelling closes the activity and clears the flow state so a
                                // new attempt starts from the beginning.
                                dialog2.cancel();
                                ((AppCompatActivity) ProcessImageAndDrawResults1.this.mContext).finish();
                                ProcessImageAndDrawResults1.this.mTouchedIndex = -1;
                                FaceSignup.timer_updatecompl = false;
                                FaceSignup.flag = 0;
                                FaceSignup.isProfileSaved = false;
                                FaceSignup.detected = false;
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View v) {
                                // The name is set between LockID and UnlockID for the chosen ID;
                                // USER_ID becomes the name stored in tracker memory.
                                FSDK.LockID(ProcessImageAndDrawResults1.this.mTracker, ProcessImageAndDrawResults1.this.mTouchedID);
                                String staffId2 = "" + FaceSignup.mySharedPreference.getPref("USER_ID");
                                FSDK.SetName(ProcessImageAndDrawResults1.this.mTracker, ProcessImageAndDrawResults1.this.mTouchedID, staffId2);
                                FSDK.UnlockID(ProcessImageAndDrawResults1.this.mTracker, ProcessImageAndDrawResults1.this.mTouchedID);
                                File datfolder = new File(ProcessImageAndDrawResults1.this.mContext.getApplicationInfo().dataDir, FaceSignup.DATFILE);
                                datfolder.mkdirs();
                                // Tracker memory goes to
                                // <dataDir>/<FaceSignup.DATFILE>/<FaceSignup.database>.
                                FaceSignup.filePath = datfolder + "/" + FaceSignup.database;
                                FSDK.SaveTrackerMemoryToFile(ProcessImageAndDrawResults1.this.mTracker, FaceSignup.filePath);
                                dialog2.cancel();
                                // Builds the model from the stored verified-user response, then
                                // adds the template text, photo path, dat path, photo id and
                                // school id.
                                final VerifiedUserModel savedStudentModel = Helper.getVerifiedUser(FaceSignup.mySharedPreference.getPref("VERIFIEDUSERRESPONSE")).getVerifiedUserModel();
                                savedStudentModel.setChbase64template(FaceSignup.mySharedPreference.getPref("BASE64_TEMPLATE_PATH"));
                                savedStudentModel.setImage(templatePath);
                                savedStudentModel.setDatFile(new File(ProcessImageAndDrawResults1.this.mContext.getApplicationInfo().dataDir, Helper.DATFILE + "/" + FaceSignup.mySharedPreference.getPref("USER_ID") + "/" + FaceSignup.mySharedPreference.getPref("USER_ID") + ".dat").getAbsolutePath());
                                savedStudentModel.setPhoto_id(FaceSignup.photoId);
                                // The local-enrollment flag is set to 1 and is_face_enrolled to 0.
                                savedStudentModel.setIs_local_face_enrolled(1);
                                savedStudentModel.setIs_face_enrolled(0);
                                savedStudentModel.setSchool_id(FaceSignup.mySharedPreference.getPref("SCHOOL_ID"));
                                // Room does not allow database access on the main thread by
                                // default, so the update runs on a background thread.
                                AsyncTask.execute(new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        AppDatabase.getDatabase(ProcessImageAndDrawResults1.this.mContext).userInfoDao().update(savedStudentModel);
                                    }
                                });
                                // State is cleared before leaving so that a later visit starts a
                                // new enrollment.
                                FaceSignup.counttime = 0;
                                FaceSignup.timer_updatecompl = false;
                                FaceSignup.flag = 0;
                                FaceSignup.isProfileSaved = false;
                                // With either location permission, the success screen opens at
                                // once with FROM REG true; otherwise it opens only after the user
                                // grants permission.
                                if (((AppCompatActivity) ProcessImageAndDrawResults1.this.mContext).checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ((AppCompatActivity) ProcessImageAndDrawResults1.this.mContext).checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                                    Helper.menuname = ProcessImageAndDrawResults1.this.mContext.getString(R.string.setlocation);
                                    Intent intent = new Intent(ProcessImageAndDrawResults1.this.mContext, RegistrationSuccessScreenActivity.class);
                                    intent.putExtra("FROM REG", true);
                                    ProcessImageAndDrawResults1.this.mContext.startActivity(intent);
                                } else {
                                    ProcessImageAndDrawResults1.this.requestLocationPermission(ProcessImageAndDrawResults1.this.mContext);
                                }
                            }
                        });
                        return true;
                    } else {
                        // Tapping a different face resets the counters and progress, so the blink
                        // check and frame count must start again.
                        FaceSignup.counttime = 0;
                        FaceSignup.timer_updatecompl = false;
                        FaceSignup.flag = 0;
                        FaceSignup.isProfileSaved = false;
                        FaceSignup.progressbar.setProgress(0);
                        this.frames = 0;
                        es.dmoral.toasty.Toasty.error(this.mContext, "Don't change person during enrollment.").show();
                    }
                }
            }
            return true;
        }
        return true;
    }
}
