/*
 * Stand-in for the vendor crypto toolkit's exception (not served by any registry).
 */
package ccit.security.bssp.ex;

public class CrypException extends Exception {

	public CrypException(String message, Throwable cause) {
		super(message, cause);
	}
}
