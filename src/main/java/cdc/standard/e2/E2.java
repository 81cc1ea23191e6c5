package cdc.standard.e2;

import java.security.AlgorithmParameters;

import cdc.standard.basic.IvParameterGenerator;

import org.bouncycastle.jcajce.provider.symmetric.util.BaseBlockCipher;

/** The E2 cipher of the provider; modes and padding come from BaseBlockCipher. */
public class E2 extends BaseBlockCipher
{
	public E2()
	{
		super(new E2Engine());
	}

	protected AlgorithmParameters engineGetParameters()
	{
		return IvParameterGenerator.cipherParameters(super::engineGetParameters, "E2", engineGetIV());
	}
}
