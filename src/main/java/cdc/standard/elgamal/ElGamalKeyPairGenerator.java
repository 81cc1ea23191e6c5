/*
 * Generates ElGamal key pairs from a safe prime p = 2q + 1 of strength_ bits, a generator g of the
 * group mod p, and a secret exponent a whose public value is A = g^a mod p. strength_ starts at
 * 1024. The initialize overloads replace it, and optionally the random source, for later calls.
 */
package cdc.standard.elgamal;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

public class ElGamalKeyPairGenerator extends KeyPairGenerator
{
	private final int CERTAINTY = 80;
	private SecureRandom secureRand_;
	private	int strength_;
	
	public ElGamalKeyPairGenerator()
	{
		super("ElGamal");
		secureRand_ = new SecureRandom();
		strength_ = 1024;
	}
	
	public KeyPair generateKeyPair()
	{
		BigInteger two = BigInteger.valueOf(2L);
		BigInteger q, p;
		
		// search for a safe prime p = 2q + 1
		do
		{
			// q has strength_-1 bits, so p = 2q + 1 has strength_ bits. With CERTAINTY 80, each
			// prime test wrongly passes a composite with probability at most 2^-80.
			q = new BigInteger(strength_ - 1, CERTAINTY, secureRand_);
			p = q.multiply(two).add(BigInteger.ONE);
		} while(!p.isProbablePrime(CERTAINTY));
		
		BigInteger g, gPwrTwo, gPwrq;

		// g generates the full group if neither g^2 nor g^q is 1
		for(;;)
		{
			g = new BigInteger(strength_ - 1, secureRand_);
			gPwrTwo = g.modPow(two, p);
			gPwrq = g.modPow(q, p);
			
			if( !(gPwrTwo.equals(BigInteger.ONE) || gPwrq.equals(BigInteger.ONE) ))
				break;
		}

		BigInteger pSubOne = p.subtract(BigInteger.ONE);
		
		BigInteger a;
		
		do
		{
			a = new BigInteger(strength_, secureRand_);
		} while(a.compareTo(pSubOne) >= 0);

		BigInteger bigA = g.modPow(a, p);
		
		ElGamalPublicKey pub = new ElGamalPublicKey(p, g, bigA);
		ElGamalPrivateKey priv = new ElGamalPrivateKey(p, g, bigA, a);

		return new KeyPair(pub, priv);
	}
	
	public void initialize(int strength)
	{
		strength_ = strength;
	}
	
	public void initialize(int strength, SecureRandom random)
	{
		secureRand_ = random;
		strength_ = strength;
	}
}
