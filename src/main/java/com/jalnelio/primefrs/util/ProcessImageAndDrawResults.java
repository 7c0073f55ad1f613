/*
 * Turns each camera preview frame into an on-screen face check that tests liveness and then either
 * enrolls or verifies the face. onDraw reads the YUV frame in mYUVData and decodes it into
 * mRGBData. It then loads, mirrors and optionally rotates the frame as an FSDK image and feeds it
 * to mTracker. It draws an oval guide and walks the face through stages kept in FaceMode: a far
 * liveness read, then a near one, then a verdict. The verdict uses static state in OnetoOneFaceSDK
 * and reports through the OnsuccessClose context. The frame buffers, image sizes, tracker and
 * flags are public fields that other code sets before or while frames arrive.
 */
package com.jalnelio.primefrs.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.luxand.FSDK;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class ProcessImageAndDrawResults extends View {
	/**
	 * Taken from the constructor's context and called with that context when a verdict is
	 * reported.
	 */
	public OnsuccessClose sucessListener;
	public int mImageWidth, mImageHeight;
	// maximum number of tracked faces
	public final int MAX_FACES = 1;

	// screen parameters
	public Paint mSemiBlackPaint;

	public Paint mPaintGreen;
	public Paint mPaintRed;
	public Paint mPaintOrangeRed;
	public Paint mPaintBlueTransparent;

	public Context mContext;

	/**
	 * Raw preview frame; null makes onDraw skip processing. decodeYUV420SP reads width*height luma
	 * bytes followed by interleaved chroma, about 1.5 bytes per pixel for an even height.
	 */
	public byte[] mYUVData;
	/**
	 * Must hold width*height*3 bytes, because the decoder writes three bytes at yp*3 for every
	 * pixel.
	 */
	public byte[] mRGBData;

	// tracker
	public FSDK.HTracker mTracker;
	/**
	 * Tracker ID of the face currently going through the stages; a different ID restarts the
	 * stages at 0.
	 */
	public long CurrID;
	public final FaceRectangle[] mFacePositions = new FaceRectangle[MAX_FACES];
	public final long[] mIDs = new long[MAX_FACES];
	/**
	 * Single-element arrays act as output parameters for FSDK calls; with MAX_FACES at 1, only
	 * index 0 is ever read.
	 */
	public final long[] mFaceCount = new long[1];
	public final FSDK.FSDK_Features mEyes = new FSDK.FSDK_Features();
	public final String[] mAttributeValue = new String[1];
	/**
	 * mScore1 holds the liveness confidence from stage 0 and mScore2 the one from stage 1; stage 2
	 * uses the smaller of the two.
	 */
	public final float[] mScore1 = new float[1];
	public final float[] mScore2 = new float[1];
	// camera images
	public final FSDK.HImage mImage = new FSDK.HImage();
	public final FSDK.HImage mRotatedImage = new FSDK.HImage();
	public final FSDK.HImage PublicImage = new FSDK.HImage();
	/**
	 * Passed to LoadImageFromBuffer together with a row stride of width*3, which matches the RGB
	 * layout the decoder writes.
	 */
	public final FSDK.FSDK_IMAGEMODE mImageMode = new FSDK.FSDK_IMAGEMODE() {{
		mode = 1;
	}};

	/**
	 * 0 means a far liveness read is needed, 1 a near read, and 2 or more means a verdict is due;
	 * values below 2 also draw the oval overlay.
	 */
	public int FaceMode =0;
	/**
	 * Number of failed tracker-name lookups in the current retry cycle; it goes back to 0 after
	 * the third failure.
	 */
	public int countThreshold=0;
	/**
	 * Once set, onDraw returns before decoding, so no further frames are processed until a retry
	 * clears it.
	 */
	public boolean popUp = false;
	public float SweepAngle=0;
	public Path mPath = new Path();
	/**
	 * Stop handshake: when mStopping is 1, the next onDraw sets mStopped to 1 and draws nothing.
	 */
	public int mStopping=0;
	public int mStopped =0;

	/**
	 * The context must implement OnsuccessClose; otherwise the cast throws ClassCastException.
	 * Text sizes are multiplied by OnetoOneFaceSDK.sDensity.
	 */
	public ProcessImageAndDrawResults(Context context) {
		super(context);
		mContext = context;
		sucessListener=(OnsuccessClose) context;
		mSemiBlackPaint = new Paint();
		mSemiBlackPaint.setColor(Color.parseColor("#A6ffffff"));

		mPaintGreen = new Paint();
		mPaintGreen.setStyle(Paint.Style.FILL);
		mPaintGreen.setColor(Color.parseColor("#006400"));
		mPaintGreen.setTextSize(20 * OnetoOneFaceSDK.sDensity);
		mPaintGreen.setTextAlign(Paint.Align.CENTER);
		mPaintGreen.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		mPaintRed = new Paint();
		mPaintRed.setStyle(Paint.Style.FILL);
		mPaintRed.setColor(Color.RED);
		mPaintRed.setTextSize(20 * OnetoOneFaceSDK.sDensity);
		mPaintRed.setTextAlign(Paint.Align.CENTER);
		mPaintRed.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		mPaintOrangeRed = new Paint();
		mPaintOrangeRed.setStyle(Paint.Style.FILL);
		mPaintOrangeRed.setColor(Color.parseColor("#9400D3"));
		mPaintOrangeRed.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		mPaintOrangeRed.setTextSize(20 * OnetoOneFaceSDK.sDensity);
		mPaintOrangeRed.setTextAlign(Paint.Align.CENTER);

		mPaintBlueTransparent = new Paint();
		mPaintBlueTransparent.setStyle(Paint.Style.STROKE);
		mPaintBlueTransparent.setStrokeWidth(25);
		mPaintBlueTransparent.setColor(Color.parseColor("#C19A6B"));
		mPaintBlueTransparent.setTextSize(25);
		mPaintBlueTransparent.setStrokeCap(Paint.Cap.ROUND);

		mYUVData = null;
		mRGBData = null;

		// Filled up front so GetFaceFrame and the distance check never meet a null slot.
		for (int i=0; i<mFacePositions.length; ++i)
			mFacePositions[i] = new FaceRectangle();
	}

	public boolean first_frame_saved = false;

	public boolean rotated = false;

	/**
	 * Writes three bytes per pixel into rgb. Each channel is computed in fixed point with 10
	 * fractional bits, and the final shift by 10 undoes that scaling.
	 */
	public static void decodeYUV420SP(byte[] rgb, byte[] yuv420sp, int width, int height) {
		final int frameSize = width * height;

		int r, g, b, y1192, y, i, uvp, u, v;
		for (int j = 0, yp = 0; j < height; j++) {
			// Two luma rows share one chroma row: rows 0 and 1 both start at frameSize, and rows 2
			// and 3 start at frameSize+width.
			uvp = frameSize + (j >> 1) * width;
			u = v = 0;
			for (i = 0; i < width; i++, yp++) {
				y = (0xff & ((int) yuv420sp[yp])) - 16;
				if (y < 0) y = 0;
				// One V,U pair is read per two pixels, V first, so odd columns reuse the pair from
				// the column before.
				if ((i & 1) == 0) {
					v = (0xff & yuv420sp[uvp++]) - 128;
					u = (0xff & yuv420sp[uvp++]) - 128;
				}

				y1192 = 1192 * y;
				r = (y1192 + 1634 * v);
				g = (y1192 - 833 * v - 400 * u);
				b = (y1192 + 2066 * u);

				// The bound 262143 shifted right by 10 gives 255, so every channel lands in
				// 0..255.
				r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
				g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
				b = b < 0 ? 0 : (b > 262143 ? 262143 : b);

				rgb[yp*3] = (byte)((r >> 10) & 0xff);
				rgb[yp*3+1] = (byte)((g >> 10) & 0xff);
				rgb[yp*3+2] = (byte)((b >> 10) & 0xff);
			}
		}
	}

	/**
	 * Builds a square box from the first two feature points. Example: eyes at (100,100) and
	 * (140,100) give c3=40 and a centre of (120,100), so x1=62, y1=60, x2=177 and y2=175. The
	 * 115-by-115 box is then kept square through the else branch.
	 */
	public void GetFaceFrame(FSDK.FSDK_Features hTracker, FaceRectangle faceRect)
	{
		if ((hTracker == null)||(faceRect == null))
			return;
		FSDK.TPoint[] fp = hTracker.features;

		float cx1 = fp[0].x;
		float cy1 = fp[0].y;
		float cx2 = fp[1].x;
		float cy2 = fp[1].y;
		// distance between the eyes
		int c3 = (int)Math.pow((cx2 - cx1) * (cx2 - cx1) + (cy2 - cy1) * (cy2 - cy1), 0.5);
		int x1 = (int) ((cx1 + cx2)/2 - 1.6 * c3 * 0.9);
		int y1 = (int) ((cy1 + cy2)/2 - 1.1 * c3 * 0.9);
		int x2 = (int) ((cx1 + cx2)/2 + 1.6 * c3 * 0.9);
		int y2 = (int) ((cy1 + cy2)/2 + 2.1 * c3 * 0.9);

		// Trims the longer side to the shorter one so the box is always square.
		if (x2 - x1 > y2 - y1)
			x2 = x1 + (y2 - y1);
		else
			y2 = y1 + (x2 - x1);

		// square
		faceRect.x1 = x1;
		faceRect.y1 = y1;
		faceRect.x2 = x2;
		faceRect.y2 = y2;
	}
	public interface OnsuccessClose {
		void onSuccess(Context context);
	}
	@Override
	public void onDraw(Canvas canvas) {
		// stopping requested
		mPath.reset();
		// Returns before any FSDK call, so the stop flag is honoured even while a frame is
		// pending.
		if (mStopping == 1) {
			mStopped = 1;
			super.onDraw(canvas);
			return;
		}
		// checking if data is ready to be processed
		if (mYUVData == null || popUp) {
			// This early return also fires after a verdict, because popUp stays true until a retry
			// clears it.
			super.onDraw(canvas);
			return;
		}
		int canw = canvas.getWidth();
		int canh = canvas.getHeight();

		// converting byte[] YUV to byte[] RGB
		decodeYUV420SP(mRGBData, mYUVData, mImageWidth, mImageHeight);
		FSDK.LoadImageFromBuffer(mImage, mRGBData, mImageWidth, mImageHeight, mImageWidth * 3, mImageMode);
		FSDK.MirrorImage(mImage, false);
		// mImage is freed after rotation, mRotatedImage after the copy and PublicImage at the end of
		// the frame.
		FSDK.CreateEmptyImage(mRotatedImage);
		FSDK.CreateEmptyImage(PublicImage);
		// After a 90-degree rotation the tracker image is mImageHeight wide, so this width is used
		// to scale results to the canvas.
		int mirroredImageWidth = mImageWidth;
		if(rotated)
		{
			mirroredImageWidth = mImageHeight;
			if(OnetoOneFaceSDK.FrontCamera){
				FSDK.RotateImage90(mImage, -1, mRotatedImage);
			}
			else {
				FSDK.RotateImage90(mImage, 1, mRotatedImage);
				FSDK.MirrorImage(mRotatedImage, true);

			}
		}
		else{
			FSDK.CopyImage(mImage, mRotatedImage);
		}
		FSDK.FreeImage(mImage);
		// processing picture using mTracker
		// translating tracking results to positions in full-size frame

		FSDK.FeedFrame(mTracker, 0, mRotatedImage, mFaceCount, mIDs);

		// The tracked frame is kept in PublicImage so that stage 2 can save it or build a template
		// from it.
		FSDK.CopyImage(mRotatedImage, PublicImage);
		FSDK.FreeImage(mRotatedImage);

		// forming position of the first face
		float dx = canw * 1.0f / mirroredImageWidth;
		// A single factor scales both axes. Example: a 1080-px canvas and a 480-px image give
		// dx=2.25.
		if (mFaceCount[0] > 0) {

			FSDK.GetTrackerEyes(mTracker, 0, mIDs[0], mEyes);
			GetFaceFrame(mEyes, mFacePositions[0]);
			mFacePositions[0].x1 *= dx;
			mFacePositions[0].y1 *= dx;
			mFacePositions[0].x2 *= dx;
			mFacePositions[0].y2 *= dx;

		}
		// Divisor for the oval radius and the face-size limits. It is 1.1 in stage 1, so the near
		// read needs a larger face.
		float ww = OnetoOneFaceSDK.FrontCamera?1.5f:2.f;

		if(FaceMode==1)
			ww = 1.1f;

		// Example: a canvas 1080 wide with ww=1.5 gives r of about 509. The oval is then 1.5r wide
		// and 2r tall.
		float r = canvas.getWidth() / ((float) Math.sqrt(2) * ww);
		// The arc grows by 30 degrees per frame; 360 becomes 390, and the frame after that resets
		// it to 0.
		if(SweepAngle>360){
			SweepAngle=0;
		}else{
			SweepAngle+=30;
		}
		if (FaceMode<2) {
			mSemiBlackPaint.setStrokeWidth(500);
			mPath.addOval((canvas.getWidth()/2-(3*r/4))
					, (canvas.getHeight()/2-r)
					, (canvas.getWidth()/2+(3*r/4))
					, (canvas.getHeight()/2+r)
					, Path.Direction.CW);
			// The inverse fill shades everything outside the oval and leaves the face area clear.
			mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
			canvas.drawPath(mPath, mSemiBlackPaint);
			canvas.drawArc((canvas.getWidth()/2-(3*r/4)), (canvas.getHeight()/2-r),
					(canvas.getWidth()/2+(3*r/4)), (canvas.getHeight()/2+r), 0, SweepAngle, false, mPaintBlueTransparent);
		}

		// Distance from the canvas centre to the face-box centre; stages advance only while it is
		// under r/2.
		double face_x =Math.pow( (canvas.getWidth()/2-(mFacePositions[0].x1+mFacePositions[0].x2)/2),2);
		double face_y= Math.pow((canvas.getHeight()/2-(mFacePositions[0].y1+mFacePositions[0].y2)/2),2);
		double distance = Math.sqrt(face_x+face_y);
		// When no face is found, the rest of the stage logic is skipped, but the overlay has
		// already been drawn for this frame.
		if (mFaceCount[0] <= 0) {
			FSDK.FreeImage(PublicImage);
			super.onDraw(canvas);
			return;
		}else if(distance<r/2) {


			// A new tracker ID means a different face, so the liveness reads start over.
			if(mIDs[0]!=CurrID){
				CurrID = mIDs[0];
				FaceMode=0;
			}
			if(FaceMode==0){
				// Example on a 1080-px canvas with the front camera: the limit is 720 px here and
				// about 982 px in stage 1.
				if((mFacePositions[0].y2-mFacePositions[0].y1)>(canw/ww)){
					canvas.drawText("Move away from Camera",
							(canvas.getWidth()/2),
							(canvas.getHeight()/8), mPaintOrangeRed);

				}else {
					canvas.drawText("Stay Still", (canvas.getWidth()/2),
							(canvas.getHeight()/8), mPaintGreen);
					if (mIDs[0] != -1)
					{
						// A return of 0 means the attribute was read; any other result leaves the
						// stage unchanged and the read is retried on a later frame.
						if (FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[0], "Liveness", mAttributeValue, 1024) == 0) {
							FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore1);
							FaceMode=1;
							// A first score below 0.5 goes straight to the verdict, which then
							// fails because the minimum of the two scores is at most that score.
							if(mScore1[0]<.5)
								FaceMode=2;


						}
					}
				}
			}else if(FaceMode==1){
				if((mFacePositions[0].y2-mFacePositions[0].y1)<(canw/ww)){
					canvas.drawText("Move close to Camera",
							(canvas.getWidth()/2),
							(canvas.getHeight()/8), mPaintOrangeRed);

				}else{
					canvas.drawText("Stay Still",
							(canvas.getWidth()/2),
							(canvas.getHeight()/8), mPaintGreen);
					if (mIDs[0] != -1)
					{
						if (FSDK.GetTrackerFacialAttribute(mTracker, 0, mIDs[0], "Liveness", mAttributeValue, 1024) == 0) {
							FSDK.GetValueConfidence(mAttributeValue[0], "Liveness", mScore2);
							FaceMode=2;


						}
					}
				}
			}else {
				float[] mLiveSc = new float[1];
				// Both reads must pass, so the weaker score decides.
				mLiveSc[0]=Math.min(mScore1[0], mScore2[0]);

				if(mLiveSc[0]>0.5){
					popUp=true;
					// Enrollment saves the frame and either stores a Base64 template in FTemplate
					// or names the tracker ID and saves the tracker memory.
					if(OnetoOneFaceSDK.ForEnrollment){
						if(!OnetoOneFaceSDK.FileSave) {
							FSDK.SaveImageToFile(PublicImage, OnetoOneFaceSDK.ProfileImage);
							FSDK.SetFaceDetectionParameters(false, false, OnetoOneFaceSDK.InternalResizeWidth);
							FSDK.SetFaceDetectionThreshold(OnetoOneFaceSDK.FaceDetectionThreshold);
							FSDK.FSDK_FaceTemplate Template = new FSDK.FSDK_FaceTemplate();
							FSDK.GetFaceTemplate(PublicImage, Template);
							String TemplateBase64;
							// java.util.Base64 exists only from API 26 (O), so older devices use
							// android.util.Base64.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								byte[] templateBytes = Base64.getEncoder().encode(Template.template);
								TemplateBase64 = new String(templateBytes,  StandardCharsets.UTF_8);
							}
							else{
								byte[]  templateBytes = android.util.Base64.encode(Template.template,0);
								TemplateBase64 = new String(templateBytes,  StandardCharsets.UTF_8);
							}

							OnetoOneFaceSDK.FTemplate = TemplateBase64;
							Log.e("template_len",""+TemplateBase64.length());
						}
						else{
							FSDK.SaveImageToFile(PublicImage, OnetoOneFaceSDK.ProfileImage);
							// The ID is locked while it is named with uuID, so the name is kept in
							// the tracker memory that is saved next.
							FSDK.LockID(mTracker, mIDs[0]);
							int ret =  FSDK.SetName(mTracker, mIDs[0],OnetoOneFaceSDK.uuID);
							Log.e("names",""+ret + OnetoOneFaceSDK.uuID);
							FSDK.UnlockID(mTracker, mIDs[0]);
							FSDK.SaveTrackerMemoryToFile(mTracker, OnetoOneFaceSDK.database);
						}
					}else {
						if(!OnetoOneFaceSDK.FileSave) {
							FSDK.SetFaceDetectionParameters(false, false, OnetoOneFaceSDK.InternalResizeWidth);
							FSDK.SetFaceDetectionThreshold(OnetoOneFaceSDK.FaceDetectionThreshold);
							FSDK.FSDK_FaceTemplate Template = new FSDK.FSDK_FaceTemplate();
							FSDK.GetFaceTemplate(PublicImage, Template);
							String TemplateBase64;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								byte[] templateBytes = Base64.getEncoder().encode(Template.template);
								TemplateBase64 = new String(templateBytes,  StandardCharsets.UTF_8);
							}
							else{
								byte[]  templateBytes = android.util.Base64.encode(Template.template,0);
								TemplateBase64 = new String(templateBytes,  StandardCharsets.UTF_8);
							}

							OnetoOneFaceSDK.FTemplate = TemplateBase64;
							// Keeps the best score over all stored templates in the static
							// MaxMatchPer, which this branch never resets.
							for(int i=0 ; i < OnetoOneFaceSDK.FTemplates.length; i++){

								byte[] getTemplate1 ;
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									getTemplate1 = Base64.getDecoder().decode(OnetoOneFaceSDK.FTemplates[i]);
								}
								else
									getTemplate1 = android.util.Base64.decode(OnetoOneFaceSDK.FTemplates[i],0);

								FSDK.FSDK_FaceTemplate Template1 = new FSDK.FSDK_FaceTemplate();
								Template1.template = getTemplate1;
								float[] score = new float[1];
								FSDK.MatchFaces(Template1, Template, score);
								if(OnetoOneFaceSDK.MaxMatchPer < score[0])
									OnetoOneFaceSDK.MaxMatchPer = score[0];
								Log.e("Match Percent",""+score[0]);
							}
							// MatchResult is set only when the best score exceeds Threshold.
							if(OnetoOneFaceSDK.MaxMatchPer >  OnetoOneFaceSDK.Threshold)
							{
								OnetoOneFaceSDK.MatchResult = true;
							}
						}
						else{

							FSDK.SaveImageToFile(PublicImage, OnetoOneFaceSDK.ProfileImage);
							String[] name = new String[1];
							Log.e("names","i am here"+mIDs[0]);

							// A non-empty name means the tracker recognised this face as one that
							// was enrolled earlier.
							int result = FSDK.GetAllNames(mTracker, mIDs[0], name, 1024);
							Log.e("names",""+result);
							Log.e("names",""+result);
							if(name[0] != null && name[0].length()>0) {
								FSDK.SaveTrackerMemoryToFile(mTracker, OnetoOneFaceSDK.database);
								Log.e("it worked", "ok");
								OnetoOneFaceSDK.MatchResult = true;
								OnetoOneFaceSDK.onSuccess = true;
								sucessListener.onSuccess(mContext);
							}

							else if(countThreshold<3) {
								Log.e("I'm here", "... AUTH failed");
								OnetoOneFaceSDK.onSuccess = false;
								// Each failure lowers Threshold: 0.994 after the first and 0.992
								// after the second. FaceMode and popUp are reset so the stages run
								// again.
								countThreshold++;
								if(countThreshold==1)
									OnetoOneFaceSDK.Threshold = 0.994f;
								else if(countThreshold==2)
									OnetoOneFaceSDK.Threshold = 0.992f;
								Log.e("THRESHOLD", "..." + countThreshold);
								FaceMode=0;
								// The retry needs the frames again.
								popUp=false;
								// On the third failure the counter, MaxMatchPer and MatchResult
								// are reset, which starts a fresh cycle.
								if (countThreshold == 3) {
									countThreshold = 0;

									OnetoOneFaceSDK.MaxMatchPer = 0.0f;
									OnetoOneFaceSDK.MatchResult = false;
									FaceMode = 0;
								}
							}
						}
					}
				}else {
					// Like a pass, the failure is reported once and later frames are skipped.
					popUp=true;
					// The failure is reported through the same callback as a pass, with onSuccess
					// set to false.
					OnetoOneFaceSDK.onSuccess=false;
					sucessListener.onSuccess(mContext);
				}
			}
			}
			else{
				// Drawn when a face is found but its centre is r/2 or more from the canvas centre.
				canvas.drawText("Keep face in Circle", (canvas.getWidth()/2), (canvas.getHeight()/8), mPaintRed);
			}
			FSDK.FreeImage(PublicImage);
			super.onDraw(canvas);
		}
	}
