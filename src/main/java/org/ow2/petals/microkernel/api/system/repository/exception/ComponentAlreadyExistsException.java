package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown when the repository already holds the component that is being added.
 */
public class ComponentAlreadyExistsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception with the given message.
	 */
	public ComponentAlreadyExistsException(final String message) {
		super(message);
	}
}
