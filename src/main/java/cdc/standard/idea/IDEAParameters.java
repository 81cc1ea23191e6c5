package cdc.standard.idea;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

// IDEA parameters, done by Bouncy Castle; init without a format reads the DER IDEA-CBCPar that getEncoded writes.
public class IDEAParameters extends org.bouncycastle.jcajce.provider.symmetric.IDEA.AlgParams
{
	protected void engineInit(byte[] params) throws IOException
	{
		super.engineInit(ASN1OctetString.getInstance(ASN1Sequence.getInstance(params).getObjectAt(0)).getOctets());
	}

	protected void engineInit(byte[] params, String format) throws IOException
	{
		if (format.equals("RAW"))
			super.engineInit(params);
		else if (format.equals("ASN.1"))
			engineInit(params);
		else
			super.engineInit(params, format);
	}
}
