package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import java.security.PrivateKey
import java.security.cert.X509Certificate
import org.bouncycastle.cms.CMSSignedDataGenerator as BcCMSSignedDataGenerator

internal class CMSSignedDataGenerator {

    /**
     * Signs [data] with [privateKey] using CMS SignedData and returns the encoded result.
     *
     * @param data Raw payload to sign.
     * @param privateKey Private key (e.g. from Android Keystore) for signing.
     * @param signatureAlgorithm Signing algorithm.
     * @param certificateChain Certificate chain; first element is the signer certificate.
     * @return [BaseResult] with the encoded CMS signed data bytes, or a generic error on failure.
     */
    fun sign(
        data: ByteArray,
        privateKey: PrivateKey,
        signatureAlgorithm: DbSignatureAlgorithm,
        certificateChain: List<X509Certificate>,
    ): BaseResult<ByteArray, DeviceBindingError> {
        // Every failure below, including an empty chain or an unusable key, ends in the catch and
        // becomes a generic error, so no exception leaves this method.
        return try {
            val cmsData = CMSProcessableByteArray(data)

            // The algorithm name must be one the JCA provider accepts; an unknown name throws here
            // and is reported as a generic error.
            val contentSigner = JcaContentSignerBuilder(signatureAlgorithm.algorithmName)
                .build(privateKey)

            val digestCalculatorProvider = JcaDigestCalculatorProviderBuilder()
                .build()

            // The first certificate is taken as the signer; an empty chain throws
            // IndexOutOfBoundsException here.
            val signerInfoGenerator = JcaSignerInfoGeneratorBuilder(digestCalculatorProvider)
                .build(contentSigner, JcaX509CertificateHolder(certificateChain[0]))

            val gen = BcCMSSignedDataGenerator().apply {
                addSignerInfoGenerator(signerInfoGenerator)
                // The whole chain is embedded so a verifier can build the path from the signer
                // certificate without fetching it.
                addCertificates(JcaCertStore(certificateChain))
            }

            val signed = gen.generate(cmsData)

            signed.encoded.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
