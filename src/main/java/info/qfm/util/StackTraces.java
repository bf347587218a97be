package info.qfm.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces {
	/**
	 * The throwable's stack trace as printStackTrace prints it, causes included.
	 */
	public static String format(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		// The text ends with a line separator, because each trace line is printed with println.
		return writer.toString();
	}
}
