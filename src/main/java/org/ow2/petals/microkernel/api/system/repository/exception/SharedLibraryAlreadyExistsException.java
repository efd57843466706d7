package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown when the repository already holds the shared library that is being added.
 */
public class SharedLibraryAlreadyExistsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with the given message.
	 */
	public SharedLibraryAlreadyExistsException(final String message) {
		super(message);
	}
}
