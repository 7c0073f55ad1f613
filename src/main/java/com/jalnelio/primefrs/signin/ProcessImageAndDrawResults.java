/*
 * Turns camera preview frames into face-tracking results and draws a translucent mask with a
 * circular window over the preview. From outside this class the YUV buffer, RGB buffer, frame size
 * and tracker handle are set; each onDraw decodes the frame, feeds it to the FSDK tracker, and
 * checks whether a tracked face sits inside the circle, is judged live and has a name. The
 * progress bar owned by FaceSignIn is tinted to show that state. mTouchedIndex gates the work: at
 * -1 frames are scanned, and a match sets it to 0, which stops scanning until it is reset. A match
 * either finishes a face login through LoginActivity or shows a dialog that writes a check-in or
 * check-out to shared preferences and the Room database.
 */
package com.jalnelio.primefrs.signin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.luxand.FSDK;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.location.GetUpdatedLocationListener;
import com.jalnelio.primefrs.models.login.UserInfo;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.util.UpdateTouchIndex;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A View that also receives the location and touch-index callbacks, so the attendance step can
 * hand itself back as the listener that resets scanning.
 */
class ProcessImageAndDrawResults extends View implements GetUpdatedLocationListener,UpdateTouchIndex {
    /**
     * recordadded seeds recordAdded, and a true value makes processAttendance skip saving.
     * classMode is kept only when mode is "identification" (case-insensitive); otherwise it stays
     * null.
     */
    public ProcessImageAndDrawResults(Context context, boolean recordadded, LoginViewModel viewModel, double latitude, double longitude, String mode, String classMode) {
        super(context);
        for (int i = 0; i < MAX_FACES; ++i) {
            mFacialFeatures[i] = new FSDK.FSDK_Features();
        }
        mContext = context;
        recordAdded = recordadded;
        this.viewModel = viewModel;
        destLat = latitude;
        destLong = longitude;
        this.mode = mode;
        if (mode.equalsIgnoreCase("identification")){
            this.classMode = classMode;
       }

        mStopping = 0;
        mStopped = 0;

        rotated = false;
        mPaintGreen = new Paint();
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(Color.TRANSPARENT);
        mPaintGreen.setTextSize(25 * FaceSignIn.sDensity);
        mPaintGreen.setTextAlign(Paint.Align.CENTER);
        mPaintBlue = new Paint();
        mPaintBlue.setStyle(Paint.Style.FILL);
        mPaintBlue.setColor(Color.BLUE);
        mPaintBlue.setStrokeWidth(5);
        mPaintBlue.setTextSize(25 * FaceSignIn.sDensity);
        mPaintBlue.setTextAlign(Paint.Align.CENTER);
        mPaintBlueTransparent = new Paint();
        mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
        mPaintBlueTransparent.setStrokeWidth(8);
        mPaintBlueTransparent.setColor(Color.BLUE);
        mPaintBlueTransparent.setTextSize(25 * FaceSignIn.sDensity);

        mPaintGreenTransparent = new Paint();
        mPaintGreenTransparent.setStyle(Paint.Style.STROKE);
        mPaintGreenTransparent.setStrokeWidth(10);
        mPaintGreenTransparent.setColor(Color.GREEN);
        mPaintGreenTransparent.setTextSize(25 * FaceSignIn.sDensity);

        mSemiBlackPaint = new Paint();
        mSemiBlackPaint.setColor(Color.parseColor("#A6ffffff")); // 65 percent opaque white

        mYUVData = null;
        mRGBData = null;

        first_frame_saved = false;
    }

    public boolean ringcolor ;
    public int cnt_draw = 0;

    public Context mContext;
    public Paint mPaintGreen, mPaintBlue,mPaintGreenTransparent, mPaintBlueTransparent, mSemiBlackPaint;

    /**
     * Caps how many tracker results are copied into mFacePositions and mIDs each frame; all three
     * per-face arrays are sized by it.
     */
    public final int MAX_FACES = 5;
    public final FSDK.FSDK_Features[] mFacialFeatures = new FSDK.FSDK_Features[MAX_FACES];
    public final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
    public final long[] mIDs = new long[MAX_FACES];
    /**
     * Held in onDraw while mFacePositions and mIDs are rebuilt for a frame.
     */
    public final Lock faceLock = new ReentrantLock();
    public FSDK.HTracker mTracker;
    public int mImageWidth;
    public int mImageHeight;
    public byte[] mYUVData;
    public byte[] mRGBData;
    public float CircleWidth;
    public boolean first_frame_saved;
    public boolean recordAdded;
    public Path mPath = new Path();
    private LoginViewModel viewModel;
    public double destLat, destLong;
    public boolean rotated;
    public int mStopping, mStopped;
    public  String mode, classMode;
    /**
     * One-slot output buffers that the FSDK calls fill: the raw Liveness attribute string and its
     * parsed confidence.
     */
    public final String[] mAttributeValue = new String[1];
    public final float[] mScore = new float[1];
    private File path;
    private FSDK.HImage PublicImage = new FSDK.HImage();
    /**
     * Taken from the shared progress bar when the view is built, then tinted with MULTIPLY
     * filters: grey for a fresh frame, blue while the face is out of the circle or liveness can't
     * be read, red for an unnamed face or low liveness, and green for a match.
     */
    public Drawable bgDrawable =FaceSignIn.progressbar.getProgressDrawable();


    /**
     * Converts an NV21-style buffer (a full Y plane, then interleaved V,U bytes, one pair per 2x2
     * block) into packed 3-byte RGB. rgb must hold width*height*3 bytes.
     */
    public  static void decodeYUV420SP(byte[] rgb, byte[] yuv420sp, int width, int height) {

        final int frameSize = width * height;
        for (int j = 0, yp = 0; j < height; j++) {
            // Chroma rows are shared by two luma rows, so row j reads from row j/2 of the
            // interleaved plane. For j=5 and width 640, that is offset frameSize+1280.
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = yuv420sp[yp] & 0xff;
                // Luma is offset by 16 and floored at zero, so any byte below 16 turns black.
                y -= 16; if(y < 0) y = 0;
                // A new V,U pair is read only on even columns and reused for the odd column beside
                // it.
                if ((i & 1) == 0) {
                    v = (yuv420sp[uvp++] & 0xff);
                    u = (yuv420sp[uvp++] & 0xff);
                    u -= 128;
                    v -= 128;
                }
                // Fixed-point arithmetic with coefficients scaled by 1024 keeps the whole
                // conversion in ints.
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);
                // 262143 is 2^18-1, so after the >>10 below every channel falls in 0..255. For
                // example, y=219 and v=u=0 give 261048, which becomes 254.
                r = ((r > 262143) ? 262143 : ((r < 0) ? 0 : r));
                g = ((g > 262143) ? 262143 : ((g < 0) ? 0 : g));
                b = ((b > 262143) ? 262143 : ((b < 0) ? 0 : b));
                // Each pixel takes three bytes, so pixel yp lands at index yp*3 in R, G, B order.
                int ofset = yp * 3;
                rgb[ofset++] = (byte)((r >> 10) & 0xff);
                rgb[ofset++] = (byte)((g >> 10) & 0xff);
                rgb[ofset] = (byte)((b >> 10) & 0xff);
            }
        }
    }
   /**
    * -1 means the view keeps scanning frames. onDraw sets it to 0 on a recognized live face, and
    * only updateTouchIndex sets it back.
    */
   public int mTouchedIndex=-1;
  public   UserInfo staffEnrollmentList=new UserInfo();
   public String address ="";
    public void getUpdatedLocation(double latitude, double longitude, Dialog dialog) {

    }
    /**
     * Builds a non-cancelable dialog showing the signed-in staff member's roll number, name and
     * enrolled photo, then starts processAttendance with this view as the listener that later
     * resets scanning.
     */
    private  void dialog_attendance(Context mContext, GetUpdatedLocationListener getUpdatedLocationListener) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.face_detect_dialog);

        TextView tv_id=dialog.findViewById(R.id.id);
        CircleImageView cc_image=dialog.findViewById(R.id.imgg);
        TextView positive=dialog.findViewById(R.id.layout_positive);
        TextView tv_name=dialog.findViewById(R.id.name);
        dialog.setCancelable(false);

        // Concatenating with "" turns a missing preference into the text "null" instead of failing
        // on setText.
        tv_id.setText(""+ FaceSignIn.mySharedPreference.getPref("ROLL_NUMBER"));

        tv_name.setText(""+ FaceSignIn.mySharedPreference.getPref("STAFF_NAME"));

        // The enrolled photo is read from dataDir + IMAGES/USER_ID/USER_ID.jpg. Caching is
        // disabled so a replaced photo is shown immediately, and the placeholder covers a missing
        // file.
        File face = new File(mContext.getApplicationInfo().dataDir + Helper.IMAGES + "/" + FaceSignIn.mySharedPreference.getPref("USER_ID")+"/"+ FaceSignIn.mySharedPreference.getPref("USER_ID")+".jpg").getAbsoluteFile();

        try {

            Picasso.with(mContext).load(face)
                    .noFade().fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.user11).into(cc_image);


        } catch (Exception e) {

        }

        dialog.setCanceledOnTouchOutside(false);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The dialog must be shown before processAttendance, which dismisses it from its worker
        // thread once the record is written.
        try {
            dialog.show();
            processAttendance(dialog,this);

        } catch (Exception e) {

        }

    }

    /**
     * Runs on a new thread so the geocoder call and the sleep stay off the UI thread. Database
     * writes are handed to AsyncTask's executor.
     */
    private void processAttendance(Dialog dialog, UpdateTouchIndex updateTouchIndexListener) {
        ProgressBarDialog.showLoadingDialog(mContext);
        new Thread() {
            @Override
            public void run() {
                try {
                    // Waits 1.5 s with the dialog and loading spinner on screen before anything is
                    // saved.
                    Thread.sleep(1500);
                    // recordAdded makes this a one-shot save, so a second call after success does
                    // nothing.
                    if (!recordAdded) {

                        String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                        final String time = new SimpleDateFormat("HH:mm").format(new Date());

                        FaceSignIn.flag=0;
                        FaceSignIn.mySharedPreference.setPref("UPDATE","UPDATE");

                        // A failed reverse geocode leaves address empty instead of aborting the
                        // attendance record.
                        try {
                            address=Helper.getAddress(mContext, destLat, destLong);
                        }catch (Exception e){
                            address="";
                        }
                        // The lambda reads address and datetime after this method moves on. That
                        // works because address is a field and datetime is never reassigned.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase.getDatabase(mContext)
                                        .userInfoDao().updateLoginTime(time, FaceSignIn.mySharedPreference.getPref("UUID"),address,destLat+"",destLong+"",datetime);
                            }});

                        FaceSignIn.mySharedPreference.setPref("DATE",datetime);

                        // Check-in and check-out state lives in shared preferences. The first
                        // scan, with ISCHECKINDONE false and INTIME empty or missing, records
                        // INTIME. Every later scan records OUTTIME and LASTLOGINTIME, so repeated
                        // check-outs overwrite the previous one.
                        if (!FaceSignIn.mySharedPreference.getPrefBoolean("ISCHECKINDONE")) {
                            if (FaceSignIn.mySharedPreference.getPref("INTIME")==null || FaceSignIn.mySharedPreference.getPref("INTIME").equals("")){
                                FaceSignIn.mySharedPreference.setPrefBoolean("ISCHECKINDONE", true);

                                FaceSignIn.mySharedPreference.setPref("INTIME",time);
                            }else {
                                FaceSignIn.mySharedPreference.setPrefBoolean("ISCHECKOUTDONE", true);
                                FaceSignIn.mySharedPreference.setPref("LASTLOGINTIME",time);
                                FaceSignIn.mySharedPreference.setPref("OUTTIME", time);
                            }

                        } else {

                            FaceSignIn.mySharedPreference.setPrefBoolean("ISCHECKOUTDONE", true);
                            FaceSignIn.mySharedPreference.setPref("LASTLOGINTIME",time);
                            FaceSignIn.mySharedPreference.setPref("OUTTIME", time);
                        }

                        // The row mixes values from preferences with the coordinates passed in.
                        // Where a setter is called twice, the later call wins, so latitude and
                        // longitude end up as destLat and destLong.
                        AttendanceTransactionTable attendanceTransactionTable=new AttendanceTransactionTable();
                        attendanceTransactionTable.setDate(datetime);
                        attendanceTransactionTable.setAppdate(date);
                        attendanceTransactionTable.setFirstLoginTime(FaceSignIn.mySharedPreference.getPref("INTIME"));
                        attendanceTransactionTable.setSchool_id(FaceSignIn.mySharedPreference.getPref("SCHOOL_ID"));
                        attendanceTransactionTable.setLastLoginTime(FaceSignIn.mySharedPreference.getPref("LASTLOGINTIME"));
                        attendanceTransactionTable.setFirstLoginaddress(FaceSignIn.mySharedPreference.getPref("FIRSTLOGINADRESS"));
                        attendanceTransactionTable.setLastLoginAddress(FaceSignIn.mySharedPreference.getPref("LASTLOGINADRESS"));
                        attendanceTransactionTable.setMode(FaceSignIn.mySharedPreference.getPref("CLOCKINOUT"));
                        attendanceTransactionTable.setTime(time);
                        attendanceTransactionTable.setUuid(FaceSignIn.mySharedPreference.getPref("USER_ID"));
                        attendanceTransactionTable.setLatitude(FaceSignIn.mySharedPreference.getPref("LATITUDE"));
                        attendanceTransactionTable.setLongitude(FaceSignIn.mySharedPreference.getPref("LONGITUDE"));
                        attendanceTransactionTable.setLongitude(FaceSignIn.mySharedPreference.getPref("LONGITUDE"));
                        attendanceTransactionTable.setStaff_id(FaceSignIn.mySharedPreference.getPref("USER_ID")+"");
                        attendanceTransactionTable.setUuid(FaceSignIn.mySharedPreference.getPref("USER_ID")+"");
                        attendanceTransactionTable.setDate(datetime+"");
                        attendanceTransactionTable.setLatitude(String.valueOf(destLat));
                        attendanceTransactionTable.setLongitude(String.valueOf(destLong));
                        attendanceTransactionTable.setStaff_name(FaceSignIn.mySharedPreference.getPref("STAFF_NAME")+"");
                        attendanceTransactionTable.setGeo_location_id(FaceSignIn.mySharedPreference.getPref("geo_location_id")+"");
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase.getDatabase(mContext)
                                        .attendanceTransactionDao().insert(attendanceTransactionTable);
                            }});

                        // Runs as soon as the insert is queued, not after it finishes.
                        recordAdded = true;
                        // Sets mTouchedIndex back to -1 so frame scanning could resume, then
                        // closes the dialog, spinner and activity.
                        updateTouchIndexListener.updateTouchIndex(-1,true);
                        dialog.dismiss();
                        ProgressBarDialog.cancelLoading();
                        ((AppCompatActivity)mContext).finish();

                    }

                } catch (Exception e) {

                }
            }
        }.start();

    }


    /**
     * Builds a square face box from the two eye points in the tracker's features and writes it
     * into fr. It returns FSDKE_INVALID_ARGUMENT if either argument is null, otherwise 0.
     */
    public int GetFaceFrame(FSDK.FSDK_Features FacialFeatures, FaceRectangle fr) {

        if ((FacialFeatures == null) || (fr == null))
            return FSDK.FSDKE_INVALID_ARGUMENT;
        FSDK.TPoint[] f = FacialFeatures.features;
        float xc = (f[0].x + f[1].x) / 2;//center
        float yc = (f[0].y + f[1].y) / 2;
        float dx = f[1].x - f[0].x;
        float dy = f[1].y - f[0].y;
        // dist is the distance between the eyes, truncated to an int.
        int dist = (int) Math.pow(dx * dx + dy * dy, 0.5);

        // The horizontal span (2 × 1.44 dist) equals the vertical span (0.99 + 1.89 dist). So the
        // box is already square apart from truncation. Eyes at (100,200) and (160,200) give dist
        // 60 and a box from (43,140) to (216,313), 173 on each side.
        double xx = 1.6 * dist*0.9,
                yy = 1.1 * dist*0.9,
                yy2 = 2.1 * dist*0.9;

        fr.x1 = (int) (xc - xx);
        fr.y1 = (int) (yc - yy);
        fr.x2 = (int) (xc + xx);
        fr.y2 = (int) (yc + yy2);
        // Trims the longer side so the box is exactly square after the int casts.
        if ((fr.x2 - fr.x1) > (fr.y2 - fr.y1)) fr.x2 = fr.x1 + (fr.y2 - fr.y1);
        else fr.y2 = fr.y1 + (fr.x2 - fr.x1);
        return 0;
    }

    // main part
    public void onDraw(Canvas canvas) {
        // The mask is redrawn on every frame, including stopped frames and frames after a match.
        cnt_draw++;

         mPath.reset();
        mSemiBlackPaint.setStrokeWidth(500);
        // The window radius depends on the camera: width/2.5 for the front camera and width/3
        // otherwise. For a 1080-wide canvas that is 432 and 360.
        if (FaceSignIn.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")){
            CircleWidth = (float)((canvas.getWidth() / 2.5));
        } else {
            CircleWidth = (float)((canvas.getWidth() / 3.0));
        }

        mPath.addCircle(canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F, CircleWidth, Path.Direction.CW);
        // INVERSE_EVEN_ODD fills everything outside the circle, so the translucent white covers
        // the screen except the window.
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mPath, mSemiBlackPaint);

        // Once a stop is requested, the draw after it confirms the stop by setting mStopped and
        // skips face processing.
        if (mStopping == 1) {
            mStopped = 1;
            super.onDraw(canvas);
        } else {
            // Tracking runs only when a frame has been supplied and no face has been accepted yet.
            if (mYUVData != null && mTouchedIndex == -1) {
                int W = canvas.getWidth();
                decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight);
                FSDK.HImage Image = new FSDK.HImage();
                FSDK.FSDK_IMAGEMODE mode = new FSDK.FSDK_IMAGEMODE();
                mode.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;
                // Row stride is mImageWidth*3 because the decoded buffer is packed 24-bit RGB.
                FSDK.LoadImageFromBuffer(Image, mRGBData, mImageWidth, mImageHeight, mImageWidth * 3, mode);
                FSDK.MirrorImage(Image, false);
                FSDK.HImage Image2 = new FSDK.HImage();
                FSDK.CreateEmptyImage(Image2);
                FSDK.CreateEmptyImage(PublicImage);
                long faces_count[] = new long[1];
                long IDs[] = new long[MAX_FACES];
                long w = mImageWidth;
                // rotated means the frame is sideways to the view, so the displayed width is the
                // frame height. The front camera is rotated -90°. Other cameras are rotated +90°
                // and mirrored again.
                if (rotated) {
                    w = mImageHeight;
                    if (FaceSignIn.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front"))
                        FSDK.RotateImage90(Image, -1, Image2);
                    else {
                        FSDK.RotateImage90(Image, 1, Image2);
                        FSDK.MirrorImage(Image2, true);
                    }

                } else FSDK.CopyImage(Image, Image2);
                FSDK.FreeImage(Image);

                // Scales tracker coordinates up to canvas pixels. For example, a 1080 canvas over
                // a 480-wide frame gives 2.25.
                float ratio = W * 1f / w;
                // Runs detection on the oriented image and fills faces_count and IDs with the
                // tracked face identifiers.
                FSDK.FeedFrame(mTracker, 0, Image2, faces_count, IDs);

                // Copied aside before Image2 is freed, and freed again at the end of this branch.
                FSDK.CopyImage(Image2,PublicImage);
                FSDK.FreeImage(Image2);
                // Resets the progress bar to a neutral grey before this frame's faces retint it.
                if (bgDrawable!=null) {
                    bgDrawable.setColorFilter(0xFFCCCCCC, PorterDuff.Mode.MULTIPLY);
                    FaceSignIn.progressbar.setProgressDrawable(bgDrawable);
                }
                faceLock.lock();

                // Every slot is cleared and its ID copied, so slots past faces_count hold zero
                // boxes.
                for (int i = 0; i < MAX_FACES; i++) {
                    mFacePositions[i] = new FaceRectangle();
                    mFacePositions[i].x1 = mFacePositions[i].y1 = mFacePositions[i].x2 = mFacePositions[i].y2 = 0;
                    mIDs[i] = IDs[i];
                }
                // Each face's box comes from the tracker's eye points and is scaled to canvas
                // coordinates with the ratio above.
                for (int i = 0; i < (int) faces_count[0]; ++i) {
                    FSDK.FSDK_Features Eyes = new FSDK.FSDK_Features();
                    FSDK.GetTrackerEyes(mTracker, 0, mIDs[i], Eyes);
                    GetFaceFrame(Eyes, mFacePositions[i]);
                    mFacePositions[i].x1 *= ratio;
                    mFacePositions[i].y1 *= ratio;
                    mFacePositions[i].x2 *= ratio;
                    mFacePositions[i].y2 *= ratio;
                    Eyes.features[0].x *= ratio;
                    Eyes.features[0].y *= ratio;
                    Eyes.features[1].x *= ratio;
                    Eyes.features[1].y *= ratio;

                    // The tracker marks an empty slot with -1, so such entries are skipped.
                    if (IDs[i] != -1) {
                        final String names[] = new String[1];

                        Log.d("POINT Y1",mFacePositions[i].y1+"");
                        Log.d("POINT Y2",mFacePositions[i].y2+"");
                        Log.d("Circle Width",CircleWidth+"");
                        Log.d("Canvas Height",canvas.getHeight()+"");
                        boolean liveness = true, inFace = false;
                        boolean isWithinFaceRadius;
                        // A face counts as inside the circle when its box height is below a
                        // fraction of the radius (1.4× front, 1.2× otherwise) and the box spans
                        // the canvas's vertical center. For radius 432, that means height under
                        // 604.8.
                        if (FaceSignIn.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")){
                             isWithinFaceRadius=Math.abs(mFacePositions[i].y2-mFacePositions[i].y1) < (CircleWidth *1.4F);
                        }else {
                            isWithinFaceRadius=Math.abs(mFacePositions[i].y2-mFacePositions[i].y1) < (CircleWidth *1.2F);
                        }
                        if (isWithinFaceRadius && mFacePositions[i].y1 < (canvas.getHeight() / 2.0F) && mFacePositions[i].y2 > (canvas.getHeight() / 2.0F)) {
                            inFace = true;
                            // If the Liveness attribute can't be read, the face is treated as not
                            // live for this frame only, and scanning continues.
                            if (FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[i], "Liveness", mAttributeValue, 1024) != FSDK.FSDKE_OK) {
                                   liveness = false;
                                bgDrawable.setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);
                                  FaceSignIn.progressbar.setProgressDrawable(bgDrawable);
                            } else {
                                FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore);
                                // A liveness confidence of 0.6 or below shows a toast, tints the
                                // bar red and closes the activity.
                                if(!(mScore[0] > 0.6)) {
                                    liveness = false;
                                    Toasty.normal(mContext, "Please ensure plain Background!", Toasty.LENGTH_SHORT).show();
                                    bgDrawable.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
                                  FaceSignIn.progressbar.setProgressDrawable(bgDrawable);
                                    ((AppCompatActivity) mContext).finish();
                                }
                            }
                        } else {
                            // A face outside the circle is never accepted, even if it has a name.
                            liveness = false;
                            bgDrawable.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
                          FaceSignIn.progressbar.setProgressDrawable(bgDrawable);
                        }

                    // The current ID is published through FaceSignIn on every frame. With several
                    // faces, the last one processed wins.
                    FaceSignIn.st_id=mIDs[i]+"";
                        // A non-empty name means the tracker recognizes this ID as an enrolled
                        // person.
                        FSDK.GetAllNames(mTracker, mIDs[i], names, 1024);
                        // Swaps FaceSignIn's info and blink hints depending on whether the face is
                        // inside the circle.
                        if (inFace) {
                           FaceSignIn.info.setVisibility(GONE);
                           FaceSignIn. blinktext.setVisibility(VISIBLE);

                        }else{
                          FaceSignIn.info.setVisibility(VISIBLE);
                           FaceSignIn. blinktext.setVisibility(GONE);
                        }

                        if (names[0] != null && names[0].length() > 0) {
                            if (liveness) {
                                try {
                                    bgDrawable.setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.MULTIPLY);
                                  FaceSignIn.progressbar.setProgressDrawable(bgDrawable);
                                }catch (Exception e){

                                }

                                // Stops further frame scanning until updateTouchIndex resets it to
                                // -1.
                                mTouchedIndex = 0;
                                // ISFROMLOGIN decides the outcome. When true, the match stores the
                                // login time and opens LoginActivity. When false, it opens the
                                // attendance dialog.
                                if (FaceSignIn.mySharedPreference.getPrefBoolean("ISFROMLOGIN")){
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                                    String currentDateandTime = sdf.format(new Date());

                                    FaceSignIn.mySharedPreference.setPrefBoolean("ISFACELOGINSUCCESS",true);
                                    FaceSignIn.mySharedPreference.setPref("LASTLOGINTIME",currentDateandTime);
                                    Intent loginIntent=new Intent(mContext,LoginActivity.class);
                                    mContext.startActivity(loginIntent);
                                    ((AppCompatActivity)mContext).finish();

                                }else {
                                    dialog_attendance(mContext,this);
                                }




                            }
                        } else {

                            // An unrecognized face tints the bar red but keeps scanning.
                            try {
                                bgDrawable.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                              FaceSignIn.progressbar.setProgressDrawable(bgDrawable);
                            }catch (Exception e){

                            }

                        }
                    }
                }

                // Frees the copy made before the face loop.
                FSDK.FreeImage(PublicImage);

                faceLock.unlock();
                super.onDraw(canvas);
            } else {
                super.onDraw(canvas);
            }
        }
    }

    /**
     * Only a call with isTouched set changes mTouchedIndex. Any other call is ignored.
     */
    public  void updateTouchIndex(int j, boolean isTouched){
        if (isTouched){
            mTouchedIndex=j;
        }
    }

    @Override
    public void getUpdatedLocationForTwins(double lat, double lng, int position, Dialog dialog) {

    }
}
