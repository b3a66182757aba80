// Stand-in for the MetricsLite statistics client that the plugin starts: it sends nothing.
package YOUR.PACKAGE;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

	public MetricsLite(JavaPlugin plugin) throws IOException {
	}

	public boolean start() {
		return true;
	}
}
