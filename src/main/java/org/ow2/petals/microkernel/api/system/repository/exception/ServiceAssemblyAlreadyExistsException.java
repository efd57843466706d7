package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown when the repository already holds the service assembly that is being added.
 */
public class ServiceAssemblyAlreadyExistsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with the given message.
	 */
	public ServiceAssemblyAlreadyExistsException(final String message) {
		super(message);
	}
}
