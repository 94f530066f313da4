/*
 * Encrypts a file to the first encryption-capable public key in PUBLIC_KEY_FILE, and reads that
 * key's expiry date. Both public methods start from readPublicKey(), which reopens and parses the
 * file on every call, so a replaced key file takes effect at once and nothing is kept between
 * calls.
 */
package hk.com.calmelia.veltelix.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.jcajce.JcaKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.jcajce.JcePGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyKeyEncryptionMethodGenerator;

/**
 * OpenPGP encryption of the generated bank file to the bank's public key, read from
 * PUBLIC_KEY_FILE in the working directory. The key's expiry is the program's expiry date
 * (BOCUtil.checkVersionDate). No key ships with the program: without the file, or with a key that
 * never expires, these methods throw and their callers decide.
 */
public class PKIEncryption {
	public static final String PUBLIC_KEY_FILE = "pkipub.asc";

	private static PGPPublicKey readPublicKey() throws Exception {
		// getDecoderStream accepts the key file either ASCII-armoured or binary.
		InputStream in = PGPUtil.getDecoderStream(new FileInputStream(PUBLIC_KEY_FILE));
		try {
			PGPPublicKeyRingCollection rings = new PGPPublicKeyRingCollection(in, new JcaKeyFingerprintCalculator());
			for (Iterator r = rings.getKeyRings(); r.hasNext();) {
				for (Iterator k = ((PGPPublicKeyRing) r.next()).getPublicKeys(); k.hasNext();) {
					PGPPublicKey key = (PGPPublicKey) k.next();
					// The first key over all rings, in file order, that can encrypt is the one
					// used, so a signing-only primary key is passed over for its encryption
					// subkey.
					if (key.isEncryptionKey()) {
						return key;
					}
				}
			}
		} finally {
			// The finally closes the file before the PGPException below is thrown.
			in.close();
		}
		throw new PGPException("No encryption key in " + PUBLIC_KEY_FILE);
	}

	public static Date getExpiryDate() throws Exception {
		PGPPublicKey key = readPublicKey();
		// A valid-seconds value of 0 means the key never expires, which leaves no date to return.
		if (key.getValidSeconds() <= 0) {
			throw new PGPException("The key in " + PUBLIC_KEY_FILE + " has no expiry date");
		}
		// Expiry is creation time plus the validity in milliseconds, multiplied in long
		// arithmetic: 31536000 seconds adds 31536000000 ms, which is 365 days after creation.
		return new Date(key.getCreationTime().getTime() + key.getValidSeconds() * 1000L);
	}

	public static void performEncryption(String plainFile, String encryptedFile) throws Exception {
		PGPPublicKey key = readPublicKey();
		BouncyCastleProvider provider = new BouncyCastleProvider();
		PGPEncryptedDataGenerator generator = new PGPEncryptedDataGenerator(
				new JcePGPDataEncryptorBuilder(PGPEncryptedData.AES_256).setWithIntegrityPacket(true)
						.setSecureRandom(new SecureRandom()).setProvider(provider));
		generator.addMethod(new JcePublicKeyKeyEncryptionMethodGenerator(key).setProvider(provider));
		OutputStream out = new BufferedOutputStream(new FileOutputStream(encryptedFile));
		try {
			// Given a buffer, the generator writes partial packets of up to 65536 bytes, so the
			// plain file's length need not be known first.
			OutputStream encrypted = generator.open(out, new byte[1 << 16]);
			PGPUtil.writeFileToLiteralData(encrypted, PGPLiteralData.BINARY, new File(plainFile));
			// Closing the encrypting stream writes the integrity packet and ends the packets. It
			// must come before out is closed, or the encrypted file is left incomplete.
			encrypted.close();
		} finally {
			out.close();
		}
	}
}
