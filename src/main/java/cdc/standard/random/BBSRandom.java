package cdc.standard.random;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.prng.DigestRandomGenerator;
import org.bouncycastle.math.Primes;

/**
 * Blum-Blum-Shub generator: n = p*q of two primes congruent 3 mod 4, the state
 * is squared mod n for each bit, whose lowest bit is output. The primes and the
 * first state come from the seed (the same seed gives the same bytes), or from
 * the system source when no seed is given.
 */
public class BBSRandom extends SecureRandomSpi
{
	private static final int PRIME_BITS = 512;
	private BigInteger modulus_;
	private BigInteger state_;

	private static BigInteger blumPrime(DigestRandomGenerator seeds)
	{
		byte[] seed = new byte[20];
		BigInteger p;
		do
		{
			seeds.nextBytes(seed);
			try
			{
				p = Primes.generateSTRandomPrime(new SHA1Digest(), PRIME_BITS, seed).getPrime();
			}
			catch (IllegalStateException e)
			{
				p = BigInteger.ZERO; // the routine gave up for this seed
			}
		}
		while (!p.testBit(1));
		return p;
	}

	protected synchronized void engineSetSeed(byte[] seed)
	{
		DigestRandomGenerator seeds = new DigestRandomGenerator(new SHA1Digest());
		seeds.addSeedMaterial(seed);
		if (modulus_ == null)
			modulus_ = blumPrime(seeds).multiply(blumPrime(seeds));
		else
			seeds.addSeedMaterial(state_.toByteArray());
		byte[] x = new byte[PRIME_BITS / 4];
		seeds.nextBytes(x);
		state_ = new BigInteger(1, x).modPow(BigInteger.TWO, modulus_);
	}

	protected synchronized void engineNextBytes(byte[] bytes)
	{
		if (modulus_ == null)
			engineSetSeed(new SecureRandom().generateSeed(20));
		for (int i = 0; i < bytes.length; i++)
		{
			int b = 0;
			for (int j = 0; j < 8; j++)
			{
				state_ = state_.multiply(state_).mod(modulus_);
				b = (b << 1) | (state_.testBit(0) ? 1 : 0);
			}
			bytes[i] = (byte)b;
		}
	}

	protected byte[] engineGenerateSeed(int numBytes)
	{
		byte[] seed = new byte[numBytes];
		engineNextBytes(seed);
		return seed;
	}
}
