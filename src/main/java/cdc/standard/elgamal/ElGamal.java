/*
 * Performs ElGamal encryption modulo a prime p as a block cipher. initEncrypt or initDecrypt must
 * run first: it copies the key values into the fields and derives both block sizes, which the
 * single-block methods then read. Encryption maps blockSize_ plaintext bytes to the pair B = g^b,
 * c = m·A^b mod p; decryption splits that pair and recovers m.
 */
package cdc.standard.elgamal;

import cdc.standard.basic.AsymmetricBasicCipher;
import cdc.standard.basic.AsymmetricBlockCipher;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class ElGamal extends AsymmetricBasicCipher implements AsymmetricBlockCipher
{
	private BigInteger modulus_;
	private BigInteger generator_;
	private BigInteger publicA_;
	private BigInteger secretA_;
	private int	blockSize_;
	private int cipherBlockSize_;
	private SecureRandom secureRandom_ = null;

	public int getBlockSize()
	{
		return blockSize_;
	}
	
	/**
	 * Returns the unsigned big-endian bytes of a non-negative value. toByteArray adds a zero sign
	 * byte only when the bit length is a multiple of 8: a 1024-bit value gives 129 bytes, of which
	 * the last 128 are kept, while a 1023-bit value's 128 bytes pass through unchanged.
	 */
	protected byte[] getBytes(BigInteger bigInt)
	{
		byte[] bigIntBytes = bigInt.toByteArray();
		
		if( (bigInt.bitLength() % 8) != 0)
			return bigIntBytes;

		// drop the leading sign byte
		byte[] smallerBytes = new byte[bigInt.bitLength() / 8];
			
		System.arraycopy(bigIntBytes, 1, smallerBytes, 0, smallerBytes.length);
		
		return smallerBytes;
	}

	public int getCipherBlockSize()
	{
		return cipherBlockSize_;
	}
	
	public AsymmetricBlockCipher getCipherObject()
	{
		return this;
	}

	public void initDecrypt(Key key, AlgorithmParameterSpec params) throws InvalidKeyException
	{
    	if (key instanceof ElGamalPrivateKey)
    	{
    		ElGamalPrivateKey elgamalPrivateKey = (ElGamalPrivateKey)key;
    		
    		modulus_ = elgamalPrivateKey.getModulus();
    		generator_	= elgamalPrivateKey.getGenerator();
    		secretA_ = elgamalPrivateKey.getSecretA();
    		// Plaintext blocks are one byte shorter than the modulus, so each block value stays
    		// below p. For a 1024-bit modulus this gives 127 bytes, and the cipher block is two
    		// 128-byte halves, 256 bytes in all.
    		blockSize_ = (modulus_.bitLength() - 1) / 8;
    		cipherBlockSize_ = ((modulus_.bitLength() + 7) / 8) * 2;
    		secureRandom_ = new SecureRandom();
    		return;
    	}
    	
    	throw new InvalidKeyException("Key is not a ElGamal Private Key");
	}

	public void initEncrypt(Key key, SecureRandom secureRandom, AlgorithmParameterSpec params) throws InvalidKeyException
	{
    	if (key instanceof ElGamalPublicKey)
    	{
    		ElGamalPublicKey elgamalPublicKey = (ElGamalPublicKey)key;
    		
    		modulus_ = elgamalPublicKey.getModulus();
    		generator_	= elgamalPublicKey.getGenerator();
    		publicA_ = elgamalPublicKey.getPublicA();
    		blockSize_ = (modulus_.bitLength() - 1) / 8;
    		cipherBlockSize_ = ((modulus_.bitLength() + 7) / 8) * 2;
    		secureRandom_ = secureRandom;
    		return;
    	}
    	
    	throw new InvalidKeyException("Key is not a ElGamal Public Key");
	}

	public boolean pad()
	{
		return true;
	}
	
	public int singleBlockDecrypt(byte[] in, int inOffset, byte[] out, int outOffset)
	{
		byte[] bigBBytes = new byte[cipherBlockSize_ / 2];
		
		System.arraycopy(in, inOffset, bigBBytes, 0, cipherBlockSize_ / 2);
		
		BigInteger bigB = new BigInteger(1, bigBBytes);
		
		byte[] cBytes = new byte[cipherBlockSize_ / 2];
		
		System.arraycopy(in, inOffset + cipherBlockSize_ / 2, cBytes, 0, cipherBlockSize_ / 2);
		
		BigInteger c = new BigInteger(1, cBytes);
		
		// The negative exponent makes modPow use the inverse of B^a, which divides out the mask
		// A^b = g^(ab) added during encryption.
		BigInteger m = (c.multiply(bigB.modPow(secretA_.negate(), modulus_))).mod(modulus_);
		byte[] mBytes = getBytes(m);
		
		// Right-aligns m in a blockSize_-byte field and returns the offset just past it, not a
		// byte count.
		System.arraycopy(mBytes, 0, out, outOffset + blockSize_ - mBytes.length, mBytes.length);

		return outOffset + blockSize_;
	}
	
	public void singleBlockEncrypt(byte[] in, int inOffset, byte[] out, int outOffset)
	{
		byte[] bm = new byte[blockSize_];
		
		System.arraycopy(in, inOffset, bm, 0, blockSize_);
		
		BigInteger m = new BigInteger(1, bm);
		BigInteger b;
		
		BigInteger pSubOne = modulus_.subtract(BigInteger.ONE);
		
		do
		{
			// Draws b below 2^(bitLength-1) and retries at p-1 or above, so b lies in [0, p-2].
			b = new BigInteger(modulus_.bitLength() - 1, secureRandom_);
		} while(b.compareTo(pSubOne) >= 0);
		
		BigInteger bigB = generator_.modPow(b, modulus_);
		BigInteger c = m.multiply(publicA_.modPow(b, modulus_)).mod(modulus_);

		byte[] bigBBytes = getBytes(bigB);
		byte[] cBytes = getBytes(c);

		// Right-aligning each part keeps B in the first half and c in the second, whatever their
		// byte lengths.
		System.arraycopy(bigBBytes, 0, out, outOffset + (cipherBlockSize_ / 2 - bigBBytes.length),
			bigBBytes.length);
		System.arraycopy(cBytes, 0, out, outOffset + (cipherBlockSize_ - cBytes.length),
			cBytes.length);
	}
}
