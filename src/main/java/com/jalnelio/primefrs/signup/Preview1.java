/*
 * Shows a live camera preview on a surface and copies each preview frame into a shared drawing
 * object for processing. The surface callbacks drive the whole lifecycle: surfaceCreated picks and
 * opens a camera and installs the frame callback, surfaceChanged sets orientation, preview size
 * and focus and starts the preview, and surfaceDestroyed stops and releases the camera. The flags
 * mIsCameraOpen, mIsPreviewStarted and mFinished keep these steps from running twice and stop
 * frame delivery once the surface is gone. Frames reach mDraw by being copied into its mYUVData
 * buffer, after which mDraw is invalidated so it redraws.
 */
package com.jalnelio.primefrs.signup;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

@SuppressWarnings("deprecation")
class Preview1 extends SurfaceView implements SurfaceHolder.Callback {
    public Camera mCamera;
    public boolean mIsCameraOpen = false;
    /**
     * Each index is the last camera of that facing found by the scan in surfaceCreated, and is 0
     * until then.
     */
    public int cameraId_front = 0;
    public int cameraId_back = 0;
    public ProcessImageAndDrawResults1 mDraw;
    public SurfaceHolder mHolder;
    /**
     * Set true on destroy so frame callbacks that arrive late return without touching mDraw.
     */
    public boolean mFinished;
    public Context mContext;
    public boolean mIsPreviewStarted = false;

    public Preview1(Context context, ProcessImageAndDrawResults1 draw) {
        super(context);
        mContext = context;
        mDraw = draw;
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        // Registering this view as the callback is what triggers the open, configure and release
        // steps below.
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // surfaceChanged can fire after surfaceCreated failed to open a camera, and then there is
        // nothing to configure.
        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();

        final int PortraitDegree = 90;
        if (getResources().getConfiguration().orientation != Configuration
                .ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(PortraitDegree);
            // Tells the drawing side that frames arrive turned 90 degrees relative to the display.
            mDraw.rotated = true;

        } else {
            parameters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }

        List<Camera.Size> cameraSizes = parameters.getSupportedPreviewSizes();

        int len = 0;

        ActivityManager actManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        long totalMem = memInfo.totalMem;

        totalMem = totalMem / (1024 * 1024);

        int minWidth = cameraSizes.get(0).width;
        int minHeight = cameraSizes.get(0).height;
        // The size is used only if it has a nonzero area; for example, a first entry of 1280x720
        // gives len 921600, so that size is set.
        len = minWidth * minHeight;

        // A failure in setting the size, focus mode or parameters is swallowed so the preview
        // still starts with whatever parameters the camera kept.
        try {
            if (len > 0) {
                // the first supported size, as the camera lists it
                parameters.setPreviewSize(minWidth, minHeight);
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        } catch (Exception ex) {
        }

        // The preview starts once per surface, and later size changes only reapply parameters;
        // surfaceDestroyed clears the flag.
        if (!mIsPreviewStarted) {
            mCamera.startPreview();
            mIsPreviewStarted = true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Guards against opening a second camera while one is held.
        if (mIsCameraOpen) {
            return;
        }
        mIsCameraOpen = true;
        mFinished = false;
        boolean frontCameraFound = false;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // If several cameras share a facing, the last one in index order wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo
                    .CAMERA_FACING_BACK) {
                cameraId_back = i;
                FaceSignup.backCameraFound = true;
            }
            if (cameraInfo.facing == Camera.CameraInfo
                    .CAMERA_FACING_FRONT) {
                cameraId_front = i;
                frontCameraFound = true;
            }

        }

        // Now set camera, If front camera is present
        // and Camera_config is front, otherwise use back camera
        try {
        // Only a stored value of "front" in any case prefers the front camera, falling back to the
        // back one; any other value uses the back camera only. If no camera opens, mCamera stays
        // null and the next call throws into the catch below.
        if (FaceSignup.mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
            if (frontCameraFound) {
                mCamera = Camera.open(cameraId_front);
            } else if (FaceSignup.backCameraFound) {
                mCamera = Camera.open(cameraId_back);
            }
        } else {
            if (FaceSignup.backCameraFound) {
                mCamera = Camera.open(cameraId_back);

            }
        }

            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (mDraw == null || mFinished) {
                        return;
                    }
                    // Buffers are allocated on the first frame only and sized from the preview
                    // size then in force. A 640x480 preview gives a 921600-byte RGB buffer at 3
                    // bytes per pixel, and the YUV buffer matches the frame length.
                    if (mDraw.mYUVData == null) {
                        Camera.Parameters params = camera.getParameters();
                        mDraw.mImageWidth = params.getPreviewSize().width;
                        mDraw.mImageHeight = params.getPreviewSize().height;
                        int bytes_pixel = 3;
                        mDraw.mRGBData = new byte[bytes_pixel * mDraw.mImageWidth
                                * mDraw.mImageHeight];
                        mDraw.mYUVData = new byte[data.length];
                    }


                    // Each frame overwrites the shared YUV buffer before invalidate asks mDraw to
                    // redraw from it.
                    System.arraycopy(data, 0, mDraw.mYUVData, 0, data.length);
                    mDraw.invalidate();

                }
            });
        } catch (Exception ex) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("Cannot open camera")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Ends the whole app process, not just this screen.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).show();
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        // Because the CameraDevice object is not a shared resource, it's very
        // important to release it when the activity is paused.
        mFinished = true;
        if (mCamera != null) {
            // The callback is cleared before release so no frame is delivered for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mIsCameraOpen = false;
        mIsPreviewStarted = false;

    }
}
