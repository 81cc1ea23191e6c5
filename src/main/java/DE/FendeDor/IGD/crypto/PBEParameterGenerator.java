package DE.FendeDor.IGD.crypto;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.PBEParameterSpec;

/**
 * PBE parameter generator.
 * @see javax.crypto.spec.PBEParameterSpec
 */
public class PBEParameterGenerator extends AlgorithmParameterGeneratorSpi {
	protected
		SecureRandom rnd_;
	/**
	 * Iteration count used when neither engineInit is called.
	 */
	protected
		int size_ = 32;

	/**
	 * Init the parameter generation.
	 * @param size the iteration count; capped at 8388607.
	 * @param random the SecureRandom
	 */
	protected void engineInit( int size, SecureRandom random) {
		if(null == random) {
			throw new NullPointerException("SecureRandom is null!");
		}
		// Only the upper bound is enforced here. Zero or negative sizes pass, whereas the
		// spec-based init rejects counts below 1.
		if(size > 8388607) size = 8388607;
		size_ = size;
		rnd_ = random;
	}

	/**
	 * Init the parameter generation.
	 * @param paramSpec a PBEParameterSpec
	 * @param random the SecureRandom
	 */
	protected void engineInit(
		AlgorithmParameterSpec paramSpec,
		SecureRandom random)
		throws InvalidAlgorithmParameterException {
		if(!(paramSpec instanceof PBEParameterSpec))
			throw new InvalidAlgorithmParameterException("Need a PBEParameterSpec!");
		PBEParameterSpec
			spec = (PBEParameterSpec)paramSpec;
		// Only the iteration count is taken from the spec; its salt is ignored. A null random is
		// accepted.
		size_ = spec.getIterationCount();
		if(size_ < 1 || size_ > 8388607) {
			throw new InvalidAlgorithmParameterException("Iteration count out of range!");
		}
		rnd_ = random;
	}

	/**
	 * Generate a set of parameters.
	 * @return a new set of parameters
	 */
	protected AlgorithmParameters engineGenerateParameters() {
		// A fresh 8-byte salt is drawn for every generated parameter set.
		byte[] salt = new byte[8];
		if(null == rnd_) rnd_ = new SecureRandom();
		rnd_.nextBytes(salt);
		try {
			// Requires the provider installed as "A8". Any failure, including init, is printed and
			// reported as not installed.
			AlgorithmParameters params = AlgorithmParameters.getInstance("PBE", "A8");
			params.init(new PBEParameterSpec(salt, size_));
			return params;
		} catch(Exception e) {
			e.printStackTrace();
			throw new ProviderException("The 'A8' is not installed!");
		}
	}
}
