package org.ow2.petals.microkernel.api.system.repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * The repository service: the directories where components, shared libraries and service
 * assemblies are installed and worked in. The caller binds an implementation to the interface
 * that forwards to it.
 */
public interface RepositoryService {

	/**
	 * Returns the root directory of the repository.
	 */
	File getRepositoryDirectory();

	/**
	 * Returns the directory where entries that could not be placed are kept.
	 */
	File getLostPlusFoundDirectory();

	/**
	 * Returns the directory that holds all components.
	 */
	File getComponentsDirectory();

	/**
	 * Returns the directory of the named component.
	 */
	File getComponentDirectory(final String componentName) throws IOException;

	/**
	 * Returns the install directory of the named component.
	 */
	File getComponentInstallDirectory(final String componentName) throws IOException;

	/**
	 * Returns the work directory of the named component.
	 */
	File getComponentWorkDirectory(final String componentName) throws IOException;

	/**
	 * Adds the component archive under the given name and returns its directory.
	 */
	File addComponent(final String componentName, final File componentFile) throws IOException,
			ComponentAlreadyExistsException;

	/**
	 * Removes the named component.
	 */
	void removeComponent(final String componentName) throws FileNotFoundException, IOException;

	/**
	 * Returns the directory that holds all shared libraries.
	 */
	File getSharedLibrariesDirectory();

	/**
	 * Returns the directory of the shared library of the given name and version.
	 */
	File getSharedLibraryDirectory(final String sharedLibraryName, final String version) throws IOException;

	/**
	 * Returns the install directory of the shared library of the given name and version.
	 */
	File getSharedLibraryInstallDirectory(final String sharedLibraryName, final String version)
			throws IOException;

	/**
	 * Returns the work directory of the shared library of the given name and version.
	 */
	File getSharedLibraryWorkDirectory(final String sharedLibraryName, final String version)
			throws IOException;

	/**
	 * Adds the shared library archive under the given name and version and returns its directory.
	 */
	File addSharedLibrary(final String sharedLibraryName, final String version, final File sharedLibraryFile)
			throws IOException, SharedLibraryAlreadyExistsException;

	/**
	 * Removes the shared library of the given name and version.
	 */
	void removeSharedLibrary(final String sharedLibraryName, final String version) throws FileNotFoundException,
			IOException;

	/**
	 * Returns the directory that holds all service assemblies.
	 */
	File getServiceAssembliesDirectory();

	/**
	 * Returns the directory of the named service assembly.
	 */
	File getServiceAssemblyDirectory(final String serviceAssemblyName) throws IOException;

	/**
	 * Returns the install directory of the named service assembly.
	 */
	File getServiceAssemblyInstallDirectory(final String serviceAssemblyName) throws IOException;

	/**
	 * Returns the work directory of the named service assembly.
	 */
	File getServiceAssemblyWorkDirectory(final String serviceAssemblyName) throws IOException;

	/**
	 * Adds the service assembly archive under the given name and returns its directory.
	 */
	File addServiceAssembly(final String serviceAssemblyName, final File serviceAssemblyFile) throws IOException,
			ServiceAssemblyAlreadyExistsException;

	/**
	 * Removes the named service assembly.
	 */
	void removeServiceAssembly(final String serviceAssemblyName) throws FileNotFoundException, IOException;

	/**
	 * Explodes the service unit archive into the install directory of the named service assembly and
	 * returns the directory it was exploded into.
	 */
	File explodeSUIntoSAInstallDirectory(final String serviceUnitName, final File serviceUnitJBIFile,
			final String serviceAssemblyName) throws IOException;
}
