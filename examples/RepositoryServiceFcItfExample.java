import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;

/**
 * Does the host's part for RepositoryServiceFcItf in the real Julia runtime: takes the bootstrap
 * component as owner, makes the interface type, binds a content that prints each call it receives,
 * and calls a few operations. Usage: RepositoryServiceFcItfExample ROOT_DIR
 */
public class RepositoryServiceFcItfExample {

	public static void main(final String[] args) throws Exception {
		final File root = new File(args[0]);
		System.setProperty("fractal.provider", "org.objectweb.fractal.julia.Julia");
		final Component boot = Fractal.getBootstrapComponent();
		final Type type = Fractal.getTypeFactory(boot).createFcItfType("repository",
				RepositoryService.class.getName(), false, false, false);

		// The content a caller hands in: answers a File under ROOT_DIR named from the call.
		final RepositoryService content = (RepositoryService) Proxy.newProxyInstance(
				RepositoryService.class.getClassLoader(), new Class<?>[] { RepositoryService.class },
				(proxy, method, arguments) -> {
					final Object[] given = arguments == null ? new Object[0] : arguments;
					System.out.println("content received " + method.getName() + Arrays.toString(given));
					File answer = new File(root, method.getName());
					for (final Object argument : given) {
						answer = new File(answer, String.valueOf(argument));
					}
					return answer;
				});

		try {
			new RepositoryServiceFcItf().getRepositoryDirectory();
		} catch (final NullPointerException e) {
			System.out.println("unbound: " + e.getMessage());
		}

		final RepositoryService repository = new RepositoryServiceFcItf(boot, "repository", type, false, content);
		System.out.println("-> " + repository.addComponent("my-component", new File("my-component.zip")));
		System.out.println("-> " + repository.getComponentInstallDirectory("my-component"));
		System.out.println("-> " + repository.addSharedLibrary("my-library", "1.0", new File("my-library.zip")));
		System.out.println("-> " + repository.explodeSUIntoSAInstallDirectory("my-su", new File("my-su.zip"), "my-sa"));
	}
}
