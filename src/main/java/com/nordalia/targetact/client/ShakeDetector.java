/*
 * Turns accelerometer readings into shake callbacks. Each event's three axes are divided by
 * standard gravity and combined into one g-force. A reading over 2.7 g calls the callback, unless
 * one already fired within the last 500 ms.
 */
package com.nordalia.targetact.client;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Accelerometer listener that reports a shake: an acceleration above SHAKE_THRESHOLD_GRAVITY
 * g, at most once every SHAKE_INTERVAL_MILLIS.
 */
public class ShakeDetector implements SensorEventListener {

    public interface ShakeCallback {
        void onShake(boolean isShaked);
    }

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_INTERVAL_MILLIS = 500;

    private ShakeCallback shakeCallback;
    private long lastShakeTime;

    public void setShakeCallback(ShakeCallback shakeCallback) {
        this.shakeCallback = shakeCallback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shakeCallback == null || event.values == null || event.values.length < 3) {
            return;
        }
        // At rest only gravity shows: (0, 0, 9.81) gives about 1 g. A reading of (20, 20, 9.81)
        // gives about 2.04, 2.04 and 1 g per axis, so sqrt(9.32) ≈ 3.05 g, which counts as a
        // shake.
        float gX = event.values[0] / android.hardware.SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / android.hardware.SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / android.hardware.SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // lastShakeTime starts at 0, so the first strong reading always passes.
            if (now - lastShakeTime >= SHAKE_INTERVAL_MILLIS) {
                lastShakeTime = now;
                shakeCallback.onShake(true);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
