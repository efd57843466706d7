/*
 * Exposes a repository service as a Fractal component interface by passing each call to a delegate
 * held in one field. The delegate is written by setFcItfImpl and read back by getFcItfImpl. Each
 * service method first checks that the delegate is present and throws NullPointerException when it
 * is not. Otherwise it passes its arguments unchanged to the delegate's method of the same name
 * and returns that result. Checked exceptions from the delegate, such as IOException or the
 * already-exists exceptions, reach the caller unchanged. So setFcItfImpl must be given a
 * RepositoryService before any service method is called.
 */
package org.ow2.petals.microkernel.api.system.repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * Fractal interface java type 
 */

public class RepositoryServiceFcItf extends BasicComponentInterface implements
		RepositoryService {

	/**
	 * Delegate that receives every forwarded call. Within this class it is assigned only in
	 * setFcItfImpl. While it is null, each service method throws NullPointerException instead of
	 * calling it.
	 */
	private RepositoryService impl;

	/**
	 * Create an unbound interface.
	 */
	public RepositoryServiceFcItf() {
		// Leaves impl null, so the instance cannot serve calls until setFcItfImpl runs. For
		// example, calling getRepositoryDirectory first ends in NullPointerException.
		super();
	}
	
	/**
	 * Create a bound interface with already created Type instance.
	 */
	public RepositoryServiceFcItf(Component theOwner, String theName, Type tItf, boolean isInternal, Object theImpl) {
		// theImpl goes only to the superclass constructor, and impl in this class is written only
		// by setFcItfImpl. Whether impl is set after this constructor therefore depends on what
		// the superclass does with that value.
		super(theOwner, theName, tItf, isInternal, theImpl);
	}
	
	public Object getFcItfImpl() {
		// Returns the delegate itself, or null when none is bound, typed as Object as the Fractal
		// interface contract requires.
		return impl;
	}
	
	public void setFcItfImpl(Object fcItfImpl) {
		// The cast makes an object that does not implement RepositoryService fail here with
		// ClassCastException, at bind time rather than on first use. A null argument passes the
		// cast and leaves the interface unbound, so later calls throw NullPointerException again.
		this.impl = (RepositoryService) fcItfImpl;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getServiceAssembliesDirectory()
	 */
	public File getServiceAssembliesDirectory() {
		// This guard is repeated in every method. An unbound interface fails at once with a
		// message that explains the missing binding, rather than with a bare NullPointerException
		// from dereferencing impl.
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// Nothing is cached here, so each call reaches the delegate again and returns whatever
		// File it produces at that moment.
		ret = impl.getServiceAssembliesDirectory();
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getServiceAssemblyInstallDirectory(String)
	 */
	public File getServiceAssemblyInstallDirectory(final String serviceAssemblyName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The name is passed as given. Any validation of it, and any IOException that results,
		// come from the delegate, not from this method.
		ret = impl.getServiceAssemblyInstallDirectory(serviceAssemblyName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getComponentInstallDirectory(String)
	 */
	public File getComponentInstallDirectory(final String componentName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// Same pattern for components: the result comes from the delegate, and a delegate
		// IOException propagates because the method declares it.
		ret = impl.getComponentInstallDirectory(componentName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#removeComponent(String)
	 */
	public void removeComponent(final String componentName) throws java.io.FileNotFoundException, java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		
		// Returns nothing. A FileNotFoundException or IOException thrown by the delegate
		// propagates to the caller as is.
		impl.removeComponent(componentName);
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getSharedLibraryWorkDirectory(String, String)
	 */
	public File getSharedLibraryWorkDirectory(final String sharedLibraryName, final String version) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The name goes first and the version second, matching the delegate's parameter order.
		// Both are needed to pick one library among several versions of the same name.
		ret = impl.getSharedLibraryWorkDirectory(sharedLibraryName, version);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getComponentsDirectory()
	 */
	public File getComponentsDirectory() {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// There are no arguments and no checked exception, so the only failure this method adds is
		// the unbound NullPointerException above.
		ret = impl.getComponentsDirectory();
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getServiceAssemblyWorkDirectory(String)
	 */
	public File getServiceAssemblyWorkDirectory(final String serviceAssemblyName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The work directory is resolved by the delegate. This method adds only the binding check.
		ret = impl.getServiceAssemblyWorkDirectory(serviceAssemblyName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getSharedLibraryDirectory(String, String)
	 */
	public File getSharedLibraryDirectory(final String sharedLibraryName, final String version) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// Name and version are forwarded in the same order as in getSharedLibraryWorkDirectory, so
		// both lookups receive identical keys.
		ret = impl.getSharedLibraryDirectory(sharedLibraryName, version);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#addComponent(String, File)
	 */
	public File addComponent(final String componentName, final File componentFile) throws java.io.IOException, ComponentAlreadyExistsException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The component file is handed over unchanged. If the delegate reports that the component
		// already exists, ComponentAlreadyExistsException reaches the caller and no File is
		// returned.
		ret = impl.addComponent(componentName, componentFile);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#removeServiceAssembly(String)
	 */
	public void removeServiceAssembly(final String serviceAssemblyName) throws java.io.FileNotFoundException, java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		
		// The removal is carried out entirely by the delegate. A missing assembly surfaces as
		// whatever FileNotFoundException the delegate throws.
		impl.removeServiceAssembly(serviceAssemblyName);
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#removeSharedLibrary(String, String)
	 */
	public void removeSharedLibrary(final String sharedLibraryName, final String version) throws java.io.FileNotFoundException, java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		
		// Both keys go to the delegate, so a removal addresses one name and version pair. The two
		// declared exceptions pass through unchanged.
		impl.removeSharedLibrary(sharedLibraryName, version);
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#explodeSUIntoSAInstallDirectory(String, File, String)
	 */
	public File explodeSUIntoSAInstallDirectory(final String serviceUnitName, final File serviceUnitJBIFile, final String serviceAssemblyName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The three arguments are forwarded in declared order: service unit name, its file, then
		// the owning service assembly name. The returned File is the delegate's result.
		ret = impl.explodeSUIntoSAInstallDirectory(serviceUnitName, serviceUnitJBIFile, serviceAssemblyName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getComponentDirectory(String)
	 */
	public File getComponentDirectory(final String componentName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// Like the other directory getters, this one depends only on the delegate. If the binding
		// changes between calls, the answers can come from different implementations.
		ret = impl.getComponentDirectory(componentName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getLostPlusFoundDirectory()
	 */
	public File getLostPlusFoundDirectory() {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// No arguments and no checked exceptions, so the call either returns the delegate's File
		// or fails on an unbound interface.
		ret = impl.getLostPlusFoundDirectory();
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getSharedLibraryInstallDirectory(String, String)
	 */
	public File getSharedLibraryInstallDirectory(final String sharedLibraryName, final String version) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The install directory for a name and version pair comes straight from the delegate, with
		// the IOException declared for its failures.
		ret = impl.getSharedLibraryInstallDirectory(sharedLibraryName, version);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getComponentWorkDirectory(String)
	 */
	public File getComponentWorkDirectory(final String componentName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The result depends only on the component name passed through.
		ret = impl.getComponentWorkDirectory(componentName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getSharedLibrariesDirectory()
	 */
	public File getSharedLibrariesDirectory() {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// Returns the delegate's shared-libraries root as is.
		ret = impl.getSharedLibrariesDirectory();
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getServiceAssemblyDirectory(String)
	 */
	public File getServiceAssemblyDirectory(final String serviceAssemblyName) throws java.io.IOException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The assembly directory lookup has the same guard-then-forward shape as
		// getComponentDirectory.
		ret = impl.getServiceAssemblyDirectory(serviceAssemblyName);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#addSharedLibrary(String, String, File)
	 */
	public File addSharedLibrary(final String sharedLibraryName, final String version, final File sharedLibraryFile) throws java.io.IOException, SharedLibraryAlreadyExistsException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// All three arguments go to the delegate. If it reports a duplicate name and version,
		// SharedLibraryAlreadyExistsException propagates and nothing is returned.
		ret = impl.addSharedLibrary(sharedLibraryName, version, sharedLibraryFile);
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#getRepositoryDirectory()
	 */
	public File getRepositoryDirectory() {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The repository root comes from the delegate. This method never builds a path itself.
		ret = impl.getRepositoryDirectory();
		return ret;
	}
	
	/**
	 * @see org.ow2.petals.microkernel.api.system.repository.RepositoryService#addServiceAssembly(String, File)
	 */
	public File addServiceAssembly(final String serviceAssemblyName, final File serviceAssemblyFile) throws java.io.IOException, ServiceAssemblyAlreadyExistsException {
		if (impl == null) {
		  throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		File ret;
		// The assembly file is forwarded unchanged. A duplicate name surfaces as
		// ServiceAssemblyAlreadyExistsException from the delegate instead of a returned File.
		ret = impl.addServiceAssembly(serviceAssemblyName, serviceAssemblyFile);
		return ret;
	}
	

}
