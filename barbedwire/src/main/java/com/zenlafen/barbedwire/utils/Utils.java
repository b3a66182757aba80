package com.zenlafen.barbedwire.utils;

import com.zenlafen.barbedwire.blockdata.BlockData;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class Utils {

	private static String pluginName = "[BarbedWire] ";

	public static void saveBlockData(String dataFolder, boolean debug, Map<BlockData, String> hmap, Logger log) {
		FileOutputStream fos;
		ObjectOutputStream oos;

		// Serialize data object to a file
		try {
			fos = new FileOutputStream(dataFolder);
			oos = new ObjectOutputStream(fos);
			// The whole map is written as one object, so keys must be Serializable. An existing
			// file is overwritten.
			oos.writeObject(hmap);
			oos.close();
			fos.close();
			if (debug)
				log.info("Saved block data");
		} catch (IOException e) {
			log.severe(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<BlockData, String> loadBlockData(String dataFolder, boolean debug, Logger log) {
		HashMap<BlockData, String> map = null;
		
		// Deserialize the data object from the file
		try (FileInputStream fis = new FileInputStream(dataFolder);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			// The file must hold a HashMap, or a ClassCastException is thrown and not caught.
			map = (HashMap<BlockData, String>) ois.readObject();
			if (debug)
				log.info("Loaded block data");
			return map;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			log.severe(ioe.getMessage());
			return new HashMap<BlockData, String>();
		} catch (ClassNotFoundException c) {
			c.printStackTrace();
			log.severe(c.getMessage());
			return new HashMap<BlockData, String>();
		}
	}

	public static String formatMessage(String s) {
		String formattedMessage = "";
		StringBuilder sb = new StringBuilder(pluginName);
		sb.append(s);
		formattedMessage = sb.toString();
		return formattedMessage;
	}

	/**
	 * s must not be null. Values outside the int range give false, and a leading sign is accepted.
	 */
	public static boolean isInteger(String s) {
		if (s.isEmpty())
			return false;
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
