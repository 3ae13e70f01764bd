/*
 * Saves and loads single objects with Java serialization in files private to the app; a saved
 * object must be Serializable, and a load returns whatever was written for the caller to cast.
 * Errors propagate as exceptions.
 */
package com.alsalio.normandie.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileObjectStore
{

	public static void saveObject(Context context, String filePath, Object obj)
			throws IOException
	{
		// MODE_PRIVATE replaces any existing file of that name rather than appending.
		FileOutputStream fos = context.openFileOutput(filePath,
				Context.MODE_PRIVATE);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(obj);
		oos.close();
		fos.close();
	}

	public static Object loadObject(Context context, String filePath)
			throws IOException, ClassNotFoundException
	{
		FileInputStream fis = context.openFileInput(filePath);
		ObjectInputStream ois = new ObjectInputStream(fis);
		Object obj = ois.readObject();
		return obj;
	}
}
