/*
 * Builds display labels for media tracks and also forwards analytics events as breadcrumbs, builds
 * signer records and matches phone numbers, each role reading the single host field as a different
 * type. The Resources constructor sets host for the label methods; registerHandler replaces it
 * with a BreadcrumbSink for onEvent; newSigner and matchesNationalNumber cast it to a
 * SignerInfoSetup and a RegexCache. Calling a method whose cast does not fit the current host
 * throws ClassCastException.
 */
package app.trackinfo;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.Format;

import app.analytics.MoreInfoSecondCallback;

import app.asn1.AsnInteger;
import app.asn1.AsnPrimitive;
import app.asn1.OptionsAdapter;

import app.breadcrumbs.BreadcrumbProvider;
import app.breadcrumbs.BreadcrumbSink;

import app.cert.CertificateHolder;

import app.cms.AttributeTableSource;
import app.cms.IssuerSerial;
import app.cms.SignerId;

import app.curves.CurveOids;

import app.digest.DigestCalculatorAdapter;
import app.digest.DigestSource;
import app.digest.MoreInfoThirdCallback;

import app.digestids.DigestOids;

import app.operator.KClassRef;
import app.operator.OrderActionSellUnavailableCallback;
import app.operator.SignerHandle;

import app.phone.ActionModeOwner;

import app.pkcs.PkcsOids;
import app.pkcs.PssParams;

import app.reflect.SignerInfoSetup;

import app.regex.RegexCache;

import app.signing.SignedAttributes;
import app.signing.SignerInfoFactory;

import app.tracks.TrackNameSource;

import app.util3.ByteUtil;

import app.x509.AlgorithmId;
import app.x509.CertificateStructure;
import app.x509.MoreInfoThirdCallbackAlt;

import com.dranotix.tickets.R;

import e7.s_2;

import io.sentry.android.core.d1_2;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats human readable descriptions of a {@link Format}.
 */
public final class TrackLabelFormatter implements TrackNameSource, MoreInfoSecondCallback, BreadcrumbProvider {

  public Object host;

  public TrackLabelFormatter(Resources resources) {
    // Fails fast with NullPointerException on a null Resources.
    resources.getClass();
    host = resources;
  }

  /**
   * Copies every bundle key with its raw value under parameters; e.g. bundle {a=1} and path home
   * give {"name":"home","parameters":{"a":1}}.
   */
  public static String bundleToJson(Bundle bundle, String screenPath) throws JSONException {
    JSONObject jsonParams = new JSONObject();
    for (String key : bundle.keySet()) {
      jsonParams.put(key, bundle.get(key));
    }
    JSONObject jsonMessage = new JSONObject();
    jsonMessage.put("name", screenPath);
    jsonMessage.put("parameters", jsonParams);
    return jsonMessage.toString();
  }

  @Override
  public void registerHandler(BreadcrumbSink paramRubyPayoutSummaryFirstCallback) {
    host = paramRubyPayoutSummaryFirstCallback;
    // Level 3 is Log.DEBUG, so this line is written only when debug logging is on for the tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }
  }

  @Override
  public void onEvent(Bundle bundle, String screenPath) {
    BreadcrumbSink broadcastReceiver = (BreadcrumbSink) host;
    if (broadcastReceiver == null) {
      return;
    } else {
      try {
        // The JSON is prefixed with $A$: for the sink; a serialization failure is logged and the
        // event is dropped.
        broadcastReceiver.handle("$A$:" + bundleToJson(bundle, screenPath));
        return;
      } catch (JSONException unused) {
        d1_2.g("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        return;
      }
    }
  }

  @Override
  public String getTrackName(Format format) {
    Resources resources = (Resources) host;
    int trackType =
        s_2.i(format.n);
    int bitrate = format.j;
    int sampleRate = format.D;
    int height = format.v;
    int width = format.u;
    String modSampleRateStr = "";
    // When the first lookup gives -1 the type is inferred in order: non-null s_2.j on format.k
    // gives 2, else non-null s_2.c gives 1, else any known width or height gives 2, any known
    // sampleRate or format.E gives 1, otherwise -1 remains.
    if (trackType == -1) {
      if (s_2.j(format.k) == null) {
        if (s_2.c(format.k) == null) {
          if (width != -1 || height != -1) {
            trackType = 2;
          } else if (sampleRate != -1 || format.E != -1) {
            trackType = 1;
          } else {
            trackType = -1;
          }
        } else {
          trackType = 1;
        }
      } else {
        trackType = 2;
      }
    }

    String result;
    // Type 2 joins role, resolution and bitrate, type 1 joins language, channel text and bitrate,
    // and other types use the language label alone; empty parts are skipped by joinNonEmpty.
    if (trackType == 2) {
      String role = buildRoleLabel(format);
      modSampleRateStr = width != -1 && height != -1
          ? resources.getString(R.string.exo_track_resolution, width, height)
          : "";
      // Bitrate is passed in millions, e.g. 2500000 becomes 2.5f.
      String bitrateStr = bitrate != -1
          ? resources.getString(R.string.exo_track_bitrate, (float)bitrate/1000000f)
          : "";
      result = joinNonEmpty(role, modSampleRateStr, bitrateStr);
    } else if (trackType == 1) {
      String language = this.buildLanguageLabel(format);
      // The value in sampleRate picks the channel text: 1 and 2 have their own strings, 6 and 7
      // share one, 8 has one, other positive values get generic surround, and 0 or -1 leave it
      // empty.
      switch (sampleRate) {
      case 1:
          modSampleRateStr = resources.getString(R.string.exo_track_mono);
          break;
      case 2:
          modSampleRateStr = resources.getString(R.string.exo_track_stereo);
          break;
      case 6:
      case 7:
          modSampleRateStr = resources.getString(R.string.exo_track_surround_5_point_1);
          break;
      case 8:
          modSampleRateStr = resources.getString(R.string.exo_track_surround_7_point_1);
          break;
      default:
          if (sampleRate >= 1) {
              modSampleRateStr = resources.getString(R.string.exo_track_surround);
          }
          break;
      }
      String bitrateStr = bitrate != -1
          ? resources.getString(R.string.exo_track_bitrate, (float)bitrate/1000000f)
          : "";
      result = joinNonEmpty(language, modSampleRateStr, bitrateStr);
    } else {
      result = this.buildLanguageLabel(format);
    }

    // If nothing was assembled, the fallback mentions the language tag when it has non-blank text,
    // else it returns the plain unknown string.
    boolean hasLabel = result.length() != 0;
    String lang = format.d;
    if (!hasLabel) {
      if (lang == null || lang.trim().isEmpty()) {
        return resources.getString(R.string.exo_track_unknown);
      } else {
        return resources.getString(R.string.exo_track_unknown_name, lang);
      }
    }
    return result;
  }

  /**
   * Forms the signer id from the certificate's issuer and serial number, resolves a digest for the
   * signature algorithm, and wraps the created MessageDigest, the host's signed attributes and a
   * new empty attribute table into a SignerInfoFactory.
   */
  public SignerInfoFactory newSigner(SignerHandle signatureCreator, CertificateHolder privateKey)
      throws OrderActionSellUnavailableCallback {
    SignerInfoSetup contentSigner = (SignerInfoSetup) host;
    CertificateStructure certificate = privateKey.toASN1Structure();
    IssuerSerial sigConf = new IssuerSerial();
    MoreInfoThirdCallbackAlt tbsCertificate = certificate.tbsCertificate;
    sigConf.issuer = tbsCertificate.issuer;
    sigConf.serialNumber = tbsCertificate.serialNumber;
    SignerId sigConfC = new SignerId(sigConf);

    MoreInfoThirdCallback opVerifierProvider = (MoreInfoThirdCallback) contentSigner.digestProvider;
    KClassRef digAlgFinder = (KClassRef) contentSigner.digestAlgorithmFinder;
    AlgorithmId signatureAlgorithm = signatureCreator.algorithmId();
    digAlgFinder.getClass();
    // Pick the digest algorithm that goes with the signature algorithm.
    AsnPrimitive signatureOid = signatureAlgorithm.algorithm;
    AlgorithmId digestAlgorithmId;
    // ed448 takes DigestOids.shake256Len with a length of 512, RSASSA-PSS reads the hash from its
    // own parameters, ed25519 takes DigestOids.sha512, and every other algorithm is looked up in
    // digestOidsBySignature.
    if (signatureOid.isSame(CurveOids.ed448)) {
      OptionsAdapter shakeOid = DigestOids.shake256Len;
      AsnInteger outputLength = new AsnInteger(512L);
      digestAlgorithmId = new AlgorithmId(shakeOid, outputLength);
    } else {
      OptionsAdapter digestOid;
      if (signatureOid.isSame(PkcsOids.rsassaPss)) {
        digestOid = PssParams.fromObject(signatureAlgorithm.parameters).hashAlgorithm.algorithm;
      } else if (signatureOid.isSame(CurveOids.ed25519)) {
        digestOid = DigestOids.sha512;
      } else {
        digestOid = (OptionsAdapter) KClassRef.digestOidsBySignature.get(signatureAlgorithm.algorithm);
      }
      // An algorithm missing from that map ends here with NullPointerException.
      if (digestOid == null) {
        throw new NullPointerException("digest OID is null");
      }
      AlgorithmId knownDigestId = (AlgorithmId) KClassRef.digestIdsByOid.get(digestOid);
      // A registered AlgorithmId for the digest is reused if present; otherwise one is built from
      // the OID alone.
      digestAlgorithmId = knownDigestId == null ? new AlgorithmId(digestOid) : knownDigestId;
    }
    DigestSource.Calculator digestCalculator;
    try {
      MessageDigest digest = opVerifierProvider.helper.factory.createDigest(digestAlgorithmId);
      digestCalculator = new DigestSource.Calculator();
      digestCalculator.digest = digest;
    } catch (GeneralSecurityException e) {
      String message = "exception on setup: " + e;
      throw new OrderActionSellUnavailableCallback(message, e);
    }
    DigestCalculatorAdapter contentVerifierProvider =
        new DigestCalculatorAdapter(digestAlgorithmId, digestCalculator);
    SignedAttributes sigCtx = (SignedAttributes) contentSigner.signedAttributes;
    AttributeTableSource attributeSource = new AttributeTableSource();
    attributeSource.attributes = new Hashtable<>();
    return new SignerInfoFactory(
        sigConfC,
        signatureCreator,
        contentVerifierProvider,
        sigCtx,
        attributeSource
    );
  }

  /**
   * Renders the language tag as a display name in the display locale, upper-cases its first code
   * point, appends role labels, and falls back to format.b, or empty, when that join is empty.
   */
  public String buildLanguageLabel(Format format) {
    String out = "";
    if (!TextUtils.isEmpty(format.d) && !"und".equals(format.d)) {
      Locale language = Locale.forLanguageTag(format.d);
      Locale displayLocale;
      // Locale.Category.DISPLAY is available only from API 24, so older versions use the general
      // default locale.
      if (ByteUtil.sdkInt >= 24) {
        displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
      } else {
        displayLocale = Locale.getDefault();
      }
      out = language.getDisplayName(displayLocale);
      if (!TextUtils.isEmpty(out)) {
        try {
          // Offsetting by one code point keeps a surrogate pair whole; if that throws, the name is
          // left as is.
          int i = out.offsetByCodePoints(0, 1);
          out = out.substring(0, i).toUpperCase(displayLocale) + out.substring(i);
        } catch (IndexOutOfBoundsException e) {
        }
      }
    }
    String out2 = joinNonEmpty(out, buildRoleLabel(format));
    if (TextUtils.isEmpty(out2)) {
      out2 = TextUtils.isEmpty(format.b) ? "" : format.b;
    }
    return out2;
  }

  /**
   * Flags are checked in a fixed order, so bits 2 and 8 give the alternate label then commentary,
   * joined by exo_item_list; either bit in 0x440 adds closed captions.
   */
  public String buildRoleLabel(Format format) {
    Resources resources = (Resources) host;
    String out = "";
    if ((format.f & 2) != 0) {
      out = resources.getString(R.string.exo_track_role_alternate);
    }
    if ((format.f & 4) != 0) {
        out = joinNonEmpty(out, resources.getString(R.string.exo_track_role_supplementary));
    }
    if ((format.f & 8) != 0) {
      out = joinNonEmpty(out, resources.getString(R.string.exo_track_role_commentary));
    }
    if ((format.f & 0x440) != 0) {
      out = joinNonEmpty(out, resources.getString(R.string.exo_track_role_closed_captions));
    }
    return out;
  }

  /**
   * Joins the non-empty strings with the {@code exo_item_list} format.
   *
   * <p>If all strings are empty, the empty string is returned.
   */
  public String joinNonEmpty(String... stringArray) {
    String[] stringsArr = stringArray;
    String out = "";
    int length = stringsArr.length;
    // Elements must be non-null, as length() is called on each; e.g. (A, empty, B, C) gives
    // list(list(A, B), C) in exo_item_list form.
    for (int i = 0; i < length; i++) {
        String string = stringsArr[i];
        if (string.length() > 0) {
            if (!TextUtils.isEmpty(out)) {
                Resources resources = (Resources) host;
                out = resources.getString(R.string.exo_item_list, out, string);
            } else {
                out = string;
            }
        }
    }
    return out;
  }

  /**
   * True only when the rule's pattern is non-empty and matches all of fullNumber; an empty pattern
   * returns false without touching the cache.
   */
  public boolean matchesNationalNumber(CharSequence fullNumber, ActionModeOwner nationalNumberRule) {
    final String nationalNumberPattern;
    nationalNumberPattern = nationalNumberRule.getNationalNumberPattern();
    final boolean hasnt = nationalNumberPattern.length() == 0;
    if (!hasnt) {
      final RegexCache regexCache;
      regexCache = ((RegexCache) host);
      final Pattern pattern;
      pattern = regexCache.patternFor(nationalNumberPattern);
      final Matcher matcher;
      matcher = pattern.matcher(fullNumber);
      if (matcher.lookingAt()) {
        if (matcher.matches()) {
          return true;
        }
        return false;
      }
    }
    return false;
  }

  /**
   * Leaves host null, so onEvent ignores events until registerHandler sets a sink.
   */
  public TrackLabelFormatter() {}
}
