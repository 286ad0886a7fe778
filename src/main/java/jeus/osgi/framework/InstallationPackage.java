package jeus.osgi.framework;

import java.util.List;

/**
 * The bundles of one source, a directory or a descriptor, installed in order.
 */
public class InstallationPackage {

	private List<InstallationMetadata> metadatas;
	private boolean failOnError;

	public InstallationPackage(List<InstallationMetadata> metadatas, boolean failOnError) {
		this.metadatas = metadatas;
		this.failOnError = failOnError;
	}

	public List<InstallationMetadata> getMetadatas() {
		return metadatas;
	}

	public boolean isFailOnError() {
		return failOnError;
	}
}
