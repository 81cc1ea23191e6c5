package DE.FendeDor.IGD.crypto;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

/**
 * DES IV parameter generator.
 * @see java.security.AlgorithmParameterGenerator
 */
public class DESParameterGenerator extends AlgorithmParameterGeneratorSpi {
	/**
	 * Null until engineInit. engineGenerateParameters then falls back to a new SecureRandom.
	 */
	protected
		SecureRandom
			rnd_;

	/**
	 * Init the parameter generation.
	 * @param size ignored
	 * @param random to generate the IV
	 */
	protected void engineInit( int size, SecureRandom random) {
		if(null == random) {
			throw new NullPointerException("SecureRandom is null!");
		}
		rnd_ = random;
	}

	/**
	 * Init the parameter generation.
	 * @param spec an IvParameterSpec
	 * @param random to generate the IV
	 */
	protected void engineInit(
		AlgorithmParameterSpec spec,
		SecureRandom random)
		throws InvalidAlgorithmParameterException {
		// The spec is only type-checked and its IV is ignored. Unlike the other init, a null
		// random is accepted here.
		if(!(spec instanceof IvParameterSpec))
			throw new InvalidAlgorithmParameterException("Need a IvParameterSpec!");
		rnd_ = random;
	}

	/**
	 * Generate a set of parameters.
	 * @return a new set of parameters
	 */
	protected AlgorithmParameters engineGenerateParameters() {
		// 8 bytes is the DES block size.
		byte[] iv = new byte[8];
		if(null == rnd_) rnd_ = new SecureRandom();
		rnd_.nextBytes(iv);
		try {
			// Requires this provider to be installed as "A8". Any failure, including init, is
			// reported as not installed.
			AlgorithmParameters params = AlgorithmParameters.getInstance("DESede", "A8");
			params.init(new IvParameterSpec(iv));
			return params;
		} catch(Exception e) {
			throw new ProviderException("The 'A8' is not installed!");
		}
	}
}
