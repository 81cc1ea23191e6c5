package cdc.standard.rc5;

import java.security.AlgorithmParameters;

import cdc.standard.basic.IvParameterGenerator;

// RC5 cipher, done by Bouncy Castle; getParameters gives the provider's RC5 parameters.
public class RC5 extends org.bouncycastle.jcajce.provider.symmetric.RC5.ECB32
{
	protected AlgorithmParameters engineGetParameters()
	{
		return IvParameterGenerator.cipherParameters(super::engineGetParameters, "RC5", engineGetIV());
	}
}
