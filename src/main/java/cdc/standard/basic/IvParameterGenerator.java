package cdc.standard.basic;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.function.Supplier;

import javax.crypto.spec.IvParameterSpec;

/**
 * Generates a random 16-byte IV and returns it as AlgorithmParameters of the
 * given algorithm from the CDCStandard provider.
 */
public class IvParameterGenerator extends AlgorithmParameterGeneratorSpi
{
	private String algorithm_;
	private SecureRandom random_;

	protected IvParameterGenerator(String algorithm)
	{
		algorithm_ = algorithm;
	}

	protected void engineInit(int size, SecureRandom random)
	{
		random_ = random;
	}

	protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random)
		throws InvalidAlgorithmParameterException
	{
		if (!(spec instanceof IvParameterSpec))
			throw new InvalidAlgorithmParameterException("Need an IvParameterSpec!");
		random_ = random;
	}

	protected AlgorithmParameters engineGenerateParameters()
	{
		byte[] iv = new byte[16];
		if (random_ == null) random_ = new SecureRandom();
		random_.nextBytes(iv);
		return parameters(algorithm_, iv);
	}

	/**
	 * The provider's AlgorithmParameters of the given algorithm holding the IV,
	 * or null where it registers none.
	 */
	public static AlgorithmParameters parameters(String algorithm, byte[] iv)
	{
		try
		{
			AlgorithmParameters params = AlgorithmParameters.getInstance(algorithm, "CDCStandard");
			params.init(new IvParameterSpec(iv));
			return params;
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}
		catch (Exception e)
		{
			throw new ProviderException("The 'CDCStandard' provider is not installed!");
		}
	}

	/**
	 * A block cipher's parameters: Bouncy Castle's, else, where its own provider
	 * lacks the cipher's name, the provider's parameters holding the IV.
	 */
	public static AlgorithmParameters cipherParameters(Supplier<AlgorithmParameters> bc, String algorithm, byte[] iv)
	{
		try
		{
			return bc.get();
		}
		catch (RuntimeException e)
		{
			return parameters(algorithm, iv);
		}
	}
}
