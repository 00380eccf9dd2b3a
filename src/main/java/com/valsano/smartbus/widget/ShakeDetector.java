/*
 * Detects shakes from accelerometer readings. The constructor registers for the default
 * accelerometer at game rate, and each reading at least 50 ms after the last one is compared with
 * the previous reading to estimate how fast the device moved.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener
{
	private OnShakeListener listener;
	private Sensor sensor;
	private SensorManager sensorManager;
	private long lastTime;
	private float lastX, lastY, lastZ;
	private Context context;

	public ShakeDetector(Context context)
	{
		this.context = context;
		register();
	}

	public void register()
	{
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
		{
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// Without an accelerometer nothing is registered, so no shake is ever reported.
		if (sensor != null)
		{// 注册监听
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setListener(OnShakeListener listener)
	{
		this.listener = listener;
	}

	public void unregister()
	{
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1)
	{

	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{

		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - lastTime;
		if (diffTime < 50)
		{
			return;
		}

		lastTime = currentTime;

		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// The size of the change per ms is multiplied by 10000, so at 50 ms a change of 22.5 m/s²
		// gives 4500, the threshold. The first reading is compared with zeros, but its long gap
		// since time 0 keeps its speed tiny.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;

		if (speed >= 4500)
		{
			// The listener is called without a null check, so setListener must be called before
			// the first strong movement.
			listener.onShake();
		}

	}

}
