package DE.FendeDor.IGD.crypto;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

/**
 * DES IV parameter algorithm.
 * This class implements javax.crypto.spec.IvParameterSpec
 * encoding and decoding:
 * <pre>IV ::= OCTET STRING(8 octets)</pre>
 * @see java.security.AlgorithmParametersSpi
 */
public class DESParameters extends AlgorithmParametersSpi {
	/**
	 * Always expected to be 8 bytes; encoding and engineToString read exactly 8.
	 */
	protected
		byte[] iv_ = new byte[8];

	/**
	 * Main method only used for test purposes.
	 */
	public static void main(String[] argv) {
		try {
			byte
				iv[] = { 1, 2, 3, 4, 5, 6, 7, 8 };
			DESParameters
				p = new DESParameters();
			p.engineInit(new IvParameterSpec(iv));
			System.out.println(p.engineToString());
			System.exit(0);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor <em>DESParameters</em>.
	 */
	public DESParameters() {
	}

	/**
	 * Inject a parameter specification.
	 * @param paramSpec the parameter specification
	 * @exception InvalidParameterSpecException wrong parameter spec
	 */
	public void engineInit(AlgorithmParameterSpec paramSpec)
		throws InvalidParameterSpecException {
		if(!(paramSpec instanceof IvParameterSpec))
			throw new InvalidParameterSpecException("Not an IvParameterSpec!");
		// The IV length is not checked here.
		iv_ = ((IvParameterSpec)paramSpec).getIV();
	}

	/**
	 * Inject an encoded array.
	 * <em>
	 * IV ::= OCTET STRING(8 octets)
	 * </em>
	 * @param encoded the binary encoding
	 * @exception IOException wrong encoding
	 */
	public void engineInit(byte[] encoded) throws IOException {
		// The encoding is tag 4 (OCTET STRING), length 8 and the 8 IV bytes, 10 in all. Bad input
		// raises IllegalArgumentException, not the declared IOException.
		if(encoded.length != 10)
			throw new IllegalArgumentException("Encoding has bad length (" + encoded.length + "instead of 10)!");
		if(encoded[0] != 4 || encoded[1] != 8)
			throw new IllegalArgumentException("Bad identifier octets in encoding!");
		System.arraycopy(encoded, 2, iv_, 0, 8);
	}

	/**
	 * Inject an encoded array.
	 * <em>
	 * IV ::= OCTET STRING(8 octets)
	 * </em>
	 * @param params the binary encoding
	 * @param paramSpecID ignored
	 * @exception IOException wrong encoding
	 */
	public void engineInit(byte[] params, String paramSpecID) throws IOException {
		engineInit(params);
	}

	/**
	 * Return a parameter specification,
	 * @param paramSpec must be a representation of <em>IvParameterSpec.class.</em>
	 * @return the requested parameter spec
	 * @exception InvalidParameterSpecException wrong parameter spec
	 */
	public AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec)
		throws InvalidParameterSpecException {
		// The identity test accepts only IvParameterSpec itself, not subclasses.
		if(paramSpec != IvParameterSpec.class)
			throw new InvalidParameterSpecException("Not an IvParameterSpec!");
		return new IvParameterSpec(iv_);
	}

	/**
	 * Return a binary representation of the parameter data.
	 * <em>
	 * IV ::= OCTET STRING(8 octets)
	 * </em>
	 * @return the binary encoding
	 */
	public byte[] engineGetEncoded() throws IOException {
		// For example, IV 1..8 encodes as 04 08 01 02 03 04 05 06 07 08.
		byte[] code = new byte[10];
		code[0] = 4;
		code[1] = 8;
		System.arraycopy(iv_, 0, code, 2, 8);
		return code;
	}

	/**
	 * Return a binary representation of the parameter data.
	 * <em>
	 * IV ::= OCTET STRING(8 octets)
	 * </em>
	 * @param paramSpecID ignored
	 * @return the binary encoding
	 */
	public byte[] engineGetEncoded(String paramSpecID) throws IOException {
		return engineGetEncoded();
	}

	/**
	 * Convert parameters into a string.
	 * @return string representation
	 */
	public String engineToString() {
		StringBuffer
			buf = new StringBuffer(40);
		buf.append("DES (IV");
		for(int i = 0; i < 8; i++)
			buf.append(" " + (iv_[i] & 255));
		buf.append(")");
		return buf.toString();
	}
}
