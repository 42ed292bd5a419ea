// Stand-in of the phone's runtime: reads file: and http: URLs through java.net.
package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Connector {
	public static InputStream openInputStream(String url) throws IOException {
		return new URL(url).openStream();
	}
}
