package jeus.util.logging.message;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers the messages of the catalogue classes. Each message number N of a catalogue is a
 * static int _N, with its _N_LEVEL and _N_MSG beside it; init gives every _N an ID of its own.
 */
public class ErrorMsgManager {

	private static final Map<Integer, String> texts = new ConcurrentHashMap<Integer, String>();
	// IDs are handed out from one counter, so the IDs of two catalogues never collide.
	private static int nextId = 1;

	public static synchronized void init(Class<?> catalogue) {
		try {
			for (Field field : catalogue.getDeclaredFields()) {
				if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())
						&& field.getName().matches("_\\d+")) {
					int id = nextId++;
					field.setInt(null, id);
					texts.put(id, (String) catalogue.getField(field.getName() + "_MSG").get(null));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getText(int id) {
		return texts.get(id);
	}
}
