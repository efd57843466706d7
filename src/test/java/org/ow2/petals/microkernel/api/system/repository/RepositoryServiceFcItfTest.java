/*
 * Checks that RepositoryServiceFcItf hands each RepositoryService operation to the object bound in
 * it and returns that object's answer unchanged. A Recorder proxy plays the bound object: it logs
 * every call and answers a fresh File, so each test can use assertSame to tie the interface's
 * result to that exact answer. The Recorder can also throw a chosen exception, to show that the
 * same instance reaches the caller. host() must run before bound(), because bound() needs the
 * shared owner and type that host() sets.
 */
package org.ow2.petals.microkernel.api.system.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * Tests RepositoryServiceFcItf as a Julia membrane creates it: owner and type come from Julia's
 * bootstrap component, and the bound object is a recording RepositoryService.
 */
public class RepositoryServiceFcItfTest {

	/**
	 * Compared with assertEquals, so any change in this wording fails both unbound tests.
	 */
	private static final String UNBOUND = "Trying to invoke a method on a client or server interface whose complementary interface is not bound.";

	/**
	 * Set once by host() and shared by every test.
	 */
	private static Component boot;

	private static Type type;

	/**
	 * The bound object: records each call as its method name followed by its arguments, and answers
	 * a new File made from them, or throws the failure set.
	 */
	private static final class Recorder implements InvocationHandler {

		/**
		 * One entry per call, cleared by received(); for example, addComponent("c", zip) gives
		 * [addComponent, c, zip].
		 */
		final List<List<Object>> calls = new ArrayList<List<Object>>();

		/**
		 * The object handed to the interface; every call on it reaches invoke of this Recorder.
		 */
		final RepositoryService service = (RepositoryService) Proxy.newProxyInstance(
				RepositoryService.class.getClassLoader(), new Class<?>[] { RepositoryService.class }, this);

		/**
		 * Overwritten on each call, so received() returns the answer to the most recent call.
		 */
		File answer;

		/**
		 * When non-null, invoke still records the call, then throws this instead of answering.
		 */
		Exception failure;

		public Object invoke(final Object proxy, final Method method, final Object[] args) throws Exception {
			final List<Object> call = new ArrayList<Object>();
			call.add(method.getName());
			// args is null for methods with no parameters, such as getRepositoryDirectory, so only
			// the name is recorded.
			if (args != null) {
				call.addAll(Arrays.asList(args));
			}
			calls.add(call);
			if (failure != null) {
				throw failure;
			}
			// Named from the call list, for example "[getComponentDirectory, c]". It is a new
			// object each time, so assertSame can tell one answer from another.
			answer = new File(call.toString());
			// The remove methods are void, so they get null.
			return method.getReturnType() == File.class ? answer : null;
		}

		/**
		 * Checks that this object received just the given call since the last check, and returns
		 * the File that it answered.
		 */
		File received(final Object... call) {
			// A singleton list means exactly one call since the last check, with equal arguments.
			assertEquals(Collections.singletonList(Arrays.asList(call)), calls);
			calls.clear();
			return answer;
		}

		/**
		 * Makes this object throw the given exception, and checks that the call throws that same
		 * object.
		 */
		void passesThrough(final Exception e, final ThrowingRunnable call) {
			failure = e;
			// Proxy passes a checked exception through unwrapped only when the interface method
			// declares it. assertSame then shows the interface rethrows this same instance rather
			// than wrapping it.
			assertSame(e, assertThrows(Exception.class, call));
			// Reset so that later calls answer again.
			failure = null;
		}
	}

	@BeforeClass
	public static void host() throws Exception {
		// Must be set before getBootstrapComponent reads it.
		System.setProperty("fractal.provider", "org.objectweb.fractal.julia.Julia");
		boot = Fractal.getBootstrapComponent();
		// The three false flags make this a server, mandatory, single interface type with the
		// RepositoryService signature.
		type = Fractal.getTypeFactory(boot).createFcItfType("repository", RepositoryService.class.getName(), false,
				false, false);
	}

	private static RepositoryServiceFcItf bound(final Recorder r) {
		return new RepositoryServiceFcItf(boot, "repository", type, false, r.service);
	}

	@Test
	public void componentOperationsReachTheBoundObject() throws Exception {
		final Recorder r = new Recorder();
		final RepositoryServiceFcItf itf = bound(r);
		final File zip = new File("c.zip");
		// The left argument is evaluated first, so the call has happened before received() checks
		// the log.
		assertSame(itf.getComponentsDirectory(), r.received("getComponentsDirectory"));
		assertSame(itf.getComponentDirectory("c"), r.received("getComponentDirectory", "c"));
		assertSame(itf.getComponentInstallDirectory("c"), r.received("getComponentInstallDirectory", "c"));
		assertSame(itf.getComponentWorkDirectory("c"), r.received("getComponentWorkDirectory", "c"));
		assertSame(itf.addComponent("c", zip), r.received("addComponent", "c", zip));
		itf.removeComponent("c");
		r.received("removeComponent", "c");
		r.passesThrough(new ComponentAlreadyExistsException("c"), () -> itf.addComponent("c", zip));
		r.passesThrough(new FileNotFoundException("c"), () -> itf.removeComponent("c"));
	}

	@Test
	public void sharedLibraryOperationsReachTheBoundObject() throws Exception {
		final Recorder r = new Recorder();
		final RepositoryServiceFcItf itf = bound(r);
		final File zip = new File("sl.zip");
		assertSame(itf.getSharedLibrariesDirectory(), r.received("getSharedLibrariesDirectory"));
		assertSame(itf.getSharedLibraryDirectory("sl", "1.0"), r.received("getSharedLibraryDirectory", "sl", "1.0"));
		assertSame(itf.getSharedLibraryInstallDirectory("sl", "1.0"),
				r.received("getSharedLibraryInstallDirectory", "sl", "1.0"));
		assertSame(itf.getSharedLibraryWorkDirectory("sl", "1.0"),
				r.received("getSharedLibraryWorkDirectory", "sl", "1.0"));
		assertSame(itf.addSharedLibrary("sl", "1.0", zip), r.received("addSharedLibrary", "sl", "1.0", zip));
		itf.removeSharedLibrary("sl", "1.0");
		r.received("removeSharedLibrary", "sl", "1.0");
		r.passesThrough(new SharedLibraryAlreadyExistsException("sl"), () -> itf.addSharedLibrary("sl", "1.0", zip));
	}

	@Test
	public void serviceAssemblyOperationsReachTheBoundObject() throws Exception {
		final Recorder r = new Recorder();
		final RepositoryServiceFcItf itf = bound(r);
		final File zip = new File("sa.zip");
		assertSame(itf.getServiceAssembliesDirectory(), r.received("getServiceAssembliesDirectory"));
		assertSame(itf.getServiceAssemblyDirectory("sa"), r.received("getServiceAssemblyDirectory", "sa"));
		assertSame(itf.getServiceAssemblyInstallDirectory("sa"), r.received("getServiceAssemblyInstallDirectory", "sa"));
		assertSame(itf.getServiceAssemblyWorkDirectory("sa"), r.received("getServiceAssemblyWorkDirectory", "sa"));
		assertSame(itf.addServiceAssembly("sa", zip), r.received("addServiceAssembly", "sa", zip));
		assertSame(itf.explodeSUIntoSAInstallDirectory("su", zip, "sa"),
				r.received("explodeSUIntoSAInstallDirectory", "su", zip, "sa"));
		itf.removeServiceAssembly("sa");
		r.received("removeServiceAssembly", "sa");
		r.passesThrough(new ServiceAssemblyAlreadyExistsException("sa"), () -> itf.addServiceAssembly("sa", zip));
	}

	@Test
	public void repositoryDirectoriesAreAskedAtEachCall() {
		final Recorder r = new Recorder();
		final RepositoryServiceFcItf itf = bound(r);
		// Two rounds, each logging a fresh call, show that the directory is asked of the bound
		// object every time and not kept from the first answer.
		for (int i = 0; i < 2; i++) {
			assertSame(itf.getRepositoryDirectory(), r.received("getRepositoryDirectory"));
			assertSame(itf.getLostPlusFoundDirectory(), r.received("getLostPlusFoundDirectory"));
		}
	}

	@Test
	public void unboundInterfaceRefusesEveryOperation() throws Exception {
		final RepositoryServiceFcItf itf = new RepositoryServiceFcItf();
		// Every parameter is a String or a File, so an array of nulls of the right length is a
		// valid argument list.
		for (final Method m : RepositoryService.class.getMethods()) {
			try {
				m.invoke(itf, new Object[m.getParameterCount()]);
				// Thrown outside the catch, which only takes InvocationTargetException, so this
				// failure propagates.
				throw new AssertionError(m.getName() + " did not refuse");
			} catch (final InvocationTargetException e) {
				// Reflection wraps what the method throws, hence getCause.
				assertTrue(m.getName(), e.getCause() instanceof NullPointerException);
				assertEquals(m.getName(), UNBOUND, e.getCause().getMessage());
			}
		}
	}

	@Test
	public void bindingReplacesTheBoundObject() {
		final Recorder first = new Recorder();
		final Recorder second = new Recorder();
		final RepositoryServiceFcItf itf = bound(first);
		// The refused object leaves the first recorder bound, as the next line confirms.
		assertThrows(ClassCastException.class, () -> itf.setFcItfImpl(new Object()));
		assertSame(itf.getRepositoryDirectory(), first.received("getRepositoryDirectory"));
		// Binding null returns the interface to the unbound state.
		itf.setFcItfImpl(null);
		assertEquals(UNBOUND, assertThrows(NullPointerException.class, itf::getRepositoryDirectory).getMessage());
		itf.setFcItfImpl(second.service);
		assertSame(itf.getRepositoryDirectory(), second.received("getRepositoryDirectory"));
		// The first recorder's log was cleared by received() above, so an empty log proves it got
		// no call after rebinding.
		assertTrue(first.calls.isEmpty());
	}
}
