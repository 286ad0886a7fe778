package jeus.osgi.framework;

/**
 * How one bundle is installed: its location, its start level (null for the framework's default),
 * and whether it is installed and started.
 */
public class InstallationMetadata {

	private String location;
	private Integer startLevel;
	private boolean install;
	private boolean start;

	public InstallationMetadata(String location, Integer startLevel, boolean install, boolean start) {
		this.location = location;
		this.startLevel = startLevel;
		this.install = install;
		this.start = start;
	}

	public String getLocation() {
		return location;
	}

	public Integer getStartLevel() {
		return startLevel;
	}

	public boolean isInstall() {
		return install;
	}

	public boolean isStart() {
		return start;
	}
}
