/*
 * Decides which images of an OTA package are sent to the device. buildSelection reads the protocol
 * type, bank mode, device state and check switches from the session, then takes one branch per
 * protocol type, split further by spec version, sub type and dual-bank mode where needed. Some
 * branches hand the whole job to OtaSingleSelector, HeaderSelector, LegacyHeaderSelector or
 * OtaDefaultMode. The others build a SelectionResult from newResult and fill its images, selected
 * and entries lists, either by walking the package's ImageFileList entry by entry or by locating
 * one image with findImage or findImageAlt. Every path that does not throw, including early exits
 * through break selection, ends in a shared block that adds bank checks for device types 5, 9 and
 * 12 while the status is still 4096. getValidImages runs this and returns the selected images only
 * when that status survives.
 */
package ota.select;

import com.realsil.sdk.dfu.model.ImageVersionInfo;

import archive.ImageFileEntry;
import archive.ImageFileList;
import base.OtaBase;
import base.OtaDefaultMode;
import crc.CrcCalculator;
import error.BleException;
import files.ImageFileUtil;
import files.ImageRankComparator;
import header.HeaderSelector;
import header.LegacyHeaderSelector;
import image.Advertiser;
import log.AppLog;
import logging.TextLog;
import model.DeviceState;
import model.SelectionResult;
import order.ImageOrderComparator;
import rules.PreVerifyRules;
import section.SectionRules;
import single.OtaSingleSelector;
import verify.ImageVerifier;
import version.VersionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Selects the images of an OTA file that are to be sent to the device.
 */
public final class ImageSelector extends OtaBase {

    /**
     * Callers must read status before the lists: when a branch leaves early through break
     * selection, images, selected and entries may be left as newResult made them. All switches are
     * read from session once at the top; checkEnabled is the only one changed later, in the
     * headerless fallback of protocol 16.
     */
    public static SelectionResult buildSelection(ChatSession session)
            throws BleException {
        AppLog.debug(session.toString());

        // otaFlag, the session level, goes to bankAllowed wherever the image type is checked, and
        // to findImage or findImageAlt in some single-image branches; other single-image branches
        // pass result.imageType instead.
        int otaFlag = session.level;
        boolean dualBank = session.dualBank;
        DeviceState devInfo = session.deviceInfo;
        // imageTypeChecked gates every bankAllowed call, and checkEnabled gates every version
        // comparison, so with both off each loadable image is selected unless a pre-verify step or
        // bank filter drops it.
        boolean imageTypeChecked = session.imageTypeCheckEnabled;
        boolean checkEnabled = session.versionCheckEnabled;
        int protocolType = session.protocolType;
        // Each branch assigns result before its first break selection, so the status checks after
        // the labeled block can always read it.
        SelectionResult result;

        // every "break selection" skips straight to the final status checks
        selection:
        {
            // Protocol 18: with a file list, every entry that matches the session is loaded and
            // checked by bit number; without one, a single image is located with findImage using
            // otaFlag. No pre-verify step runs on this protocol.
            if (protocolType == 18) {
                result = newResult(session);
                ArrayList<ImageFileEntry> chosen = new ArrayList<>();
                ArrayList<Advertiser> all = new ArrayList<>();
                ArrayList<Advertiser> selected = new ArrayList<>();
                // Set when at least one image fails its version check; together with an empty
                // selected list it makes the branch report 4104 instead of returning an empty
                // selection with the status untouched.
                boolean versionCheckFailed = false;

                ImageFileList fileList = result.fileList;
                if (fileList != null) {
                    // bankFlags is cleared and this branch never sets any bit, unlike the
                    // spec-version 0 and 2 paths of the generic protocol branch.
                    result.bankFlags = 0;
                    // A bank that is not allowed stops the branch before any list is assigned;
                    // result then goes to the final checks with whatever status it already
                    // carries.
                    if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                        break selection;
                    }
                    // use all files which match keys
                    List<ImageFileEntry> list = fileList.select(session);
                    for (ImageFileEntry entry : list) {
                        int bitNumber = entry.bitNumber();
                        // load yields null for an entry it cannot read; such an entry is logged
                        // under debugLog and does not appear in any list.
                        Advertiser info = entry.load(session);
                        if (null == info) {
                            AppLog.logIf("invalid stream: " + entry.toString(), debugLog);
                            continue;
                        }
                        // all holds each loadable image even when its version check rejects it,
                        // while selected and chosen stay parallel: each image added to selected
                        // has its entry added to chosen at the same index.
                        all.add(info);

                        if (checkEnabled) {
                            // Only a return of exactly 1 from checkBit accepts the image; 0, -1 or
                            // any other value drops it and marks the version check as failed.
                            if (1 == checkBit(info, bitNumber, devInfo)) {
                                selected.add(info);
                                chosen.add(entry);
                            } else {
                                versionCheckFailed = true;
                            }
                        } else {
                            selected.add(info);
                            chosen.add(entry);
                        }
                    }
                    // The list is released once the loop finishes; no exit in this branch skips
                    // this call.
                    fileList.release();
                } else {
                    result.bankFlags = 0;
                    // Without a file list the package is treated as one image, located by otaFlag.
                    Advertiser info = findImage(otaFlag, session);
                    if (info != null) {
                        all.add(info);
                        // imageType keeps only the low 8 bits of bankIndex, so a bankIndex of
                        // 0x1A0B stores 11. Type and version are stored before the bank check so
                        // the result describes this image even if that check ends the branch.
                        result.imageType = info.bankIndex & 0xFF;
                        result.imageVersion = info.version;

                        if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                            break selection;
                        }

                        if (checkEnabled && 1 != checkVersion(info, devInfo)) {
                            versionCheckFailed = true;
                        } else {
                            selected.add(info);
                        }
                    } else {
                        // A missing image sets 4097; the lists are still assigned below, with all
                        // and selected empty.
                        result.setError(4097);
                    }
                }
                result.images = all;
                result.selected = selected;
                result.entries = chosen;

                // Error 4104 needs all three conditions: checks on, at least one failure and
                // nothing selected. With three images of which one passes, selected holds one
                // image and the status is left alone, so a partial selection goes through.
                if (checkEnabled && versionCheckFailed && selected.size() < 1) {
                    result.setError(4104);
                }

            } else if (protocolType == 20) {
                // Protocols 20 and 22 both leave the whole result to OtaSingleSelector.select.
                result = OtaSingleSelector.select(session);
            } else if (protocolType == 22) {
                result = OtaSingleSelector.select(session);
            } else {
                // verboseLog gates the invalid-stream messages in the branches below, while the
                // protocol 18 branch uses debugLog for the same message.
                boolean verboseLog = OtaBase.verboseLog;
                // hasPreVerify, taken from sectionSizeCheckEnabled, switches on the header and
                // per-image pre-verify steps and, on some paths, the verifyHeader check.
                boolean hasPreVerify = session.sectionSizeCheckEnabled;

                // Protocol 21: entries are filtered against the device's section modes when device
                // state is known, version results are stored on each image as verA and verB, and
                // only verA decides selection.
                if (protocolType == 21) {
                    result = newResult(session);
                    ArrayList<ImageFileEntry> chosen = new ArrayList<>();
                    ArrayList<Advertiser> all = new ArrayList<>();
                    ArrayList<Advertiser> selected = new ArrayList<>();
                    boolean versionCheckFailed = false;

                    ImageFileList fileList = result.fileList;
                    if (fileList != null) {
                        result.bankFlags = 0;
                        if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                            break selection;
                        }
                        boolean preVerifyOk;
                        boolean hasPreVerifyFile;
                        ImageFileEntry header;
                        // With pre-verify on, a header entry is loaded and checked once against
                        // devInfo. A failing header makes preVerifyOk false, so no entry is read,
                        // nothing is selected and no error is set. A header that cannot be loaded
                        // counts as passed. hasPreVerifyFile tells the loop that per-image
                        // pre-verify is then not needed.
                        if (hasPreVerify && (header = fileList.findHeader()) != null) {
                            Advertiser headerInfo = header.load(session);
                            if (headerInfo != null && 1 != preVerify(headerInfo, header.bitIndex, devInfo)) {
                                AppLog.warn("pre verify failed");
                                preVerifyOk = false;
                            } else {
                                preVerifyOk = true;
                            }
                            hasPreVerifyFile = true;
                        } else {
                            preVerifyOk = true;
                            hasPreVerifyFile = false;
                        }
                        if (preVerifyOk) {
                            List<ImageFileEntry> list;
                            // Without device state the entries come from fileList.select; with it
                            // they are filtered here by session match and by the mode of the
                            // section each entry targets.
                            if (devInfo == null) {
                                list = fileList.select(session);
                            } else {
                                ArrayList<ImageFileEntry> entries = fileList.entries;
                                ArrayList<ImageFileEntry> filtered = new ArrayList<>();
                                if (entries != null && entries.size() != 0) {
                                    for (ImageFileEntry entry : entries) {
                                        if (!ImageFileList.matchesSession(entry, session)) {
                                            continue;
                                        }
                                        // When the device reports banks, image id 2817 takes
                                        // sectionA's mode, 769 takes sectionB's mode and every
                                        // other id takes session.defaultMode; when it reports
                                        // none, every entry uses defaultMode.
                                        int deviceBanks = 0;
                                        if (devInfo != null) {
                                            deviceBanks = devInfo.banks;
                                        }
                                        int mode;
                                        if (deviceBanks > 0) {
                                            int imageId = entry.imageId;
                                            if (imageId == 2817) {
                                                mode = devInfo.sectionA.mode;
                                            } else if (imageId == 769) {
                                                mode = devInfo.sectionB.mode;
                                            } else {
                                                mode = session.defaultMode;
                                            }
                                        } else {
                                            mode = session.defaultMode;
                                        }
                                        // Mode 1 keeps an entry only if acceptsPrimary agrees and
                                        // prepares only kept entries. In any other mode the entry
                                        // is prepared before acceptsSecondary is asked, so a
                                        // rejected entry has also been prepared.
                                        if (mode == 1) {
                                            if (fileList.acceptsPrimary(entry)) {
                                                ImageFileList.prepare(entry, session);
                                                filtered.add(entry);
                                            }
                                        } else {
                                            ImageFileList.prepare(entry, session);
                                            if (fileList.acceptsSecondary(entry)) {
                                                ImageFileList.prepare(entry, session);
                                                filtered.add(entry);
                                            }
                                        }
                                    }
                                    // Filtered entries are sorted by ImageOrderComparator only
                                    // when sortEnabled is set; otherwise they keep the list's own
                                    // order. An empty or null entry list leaves filtered empty.
                                    if (session.sortEnabled) {
                                        Collections.sort(filtered, new ImageOrderComparator());
                                    }
                                }
                                list = filtered;
                            }
                            for (ImageFileEntry entry : list) {
                                Advertiser info = entry.load(session);
                                if (null == info) {
                                    AppLog.logIf("invalid stream: " + entry.toString(), verboseLog);
                                    continue;
                                }
                                // Per-image pre-verify runs only when pre-verify is on and no
                                // header was checked above. The first image that fails sets 4109
                                // and releases the file list here, because break selection jumps
                                // past the release at the end of this branch; the lists stay
                                // unassigned.
                                if (hasPreVerify && !hasPreVerifyFile
                                        && 1 != preVerify(info, entry.bitIndex, devInfo)) {
                                    result.setError(4109);
                                    fileList.release();
                                    break selection;
                                }

                                // maxVersion comes from the entry's spec, or 1 when the entry has
                                // none. verA is checked against the device's first info for the
                                // image id and verB against its second; only verA decides
                                // selection. Without devInfo neither is recomputed, so the check
                                // below reads whatever verA the loaded image already holds.
                                if (checkEnabled && devInfo != null) {
                                    ImageSpec imageEntry = entry.spec();
                                    int maxVersion;
                                    if (imageEntry != null) {
                                        maxVersion = imageEntry.maxVersion;
                                    } else {
                                        maxVersion = 1;
                                    }
                                    info.verA = ImageVerifier.checkVersion(
                                            devInfo.infoFor(info.imageId), info, maxVersion);
                                    info.verB = ImageVerifier.checkVersion(
                                            devInfo.secondInfoFor(info.imageId), info, maxVersion);
                                }
                                if (debugLog) {
                                    AppLog.debug(info.toString());
                                }
                                all.add(info);
                                // With checks on, only verA equal to 1 selects the image.
                                // versionCheckFailed is never set on this path, so a package where
                                // no image passes ends with an empty selected list and no 4104.
                                if (checkEnabled) {
                                    if (info.verA == 1) {
                                        selected.add(info);
                                        chosen.add(entry);
                                    }
                                } else {
                                    selected.add(info);
                                    chosen.add(entry);
                                }
                            }
                        }
                        fileList.release();
                    } else {
                        // The single-image path looks up the image by result.imageType as
                        // newResult set it, not by otaFlag as the protocol 18 branch does.
                        Advertiser info = findImage(result.imageType, session);
                        if (info != null) {
                            all.add(info);
                            result.imageType = info.bankIndex & 0xFF;
                            result.imageVersion = info.version;

                            // An image code the session does not support aborts with a
                            // BleException carrying 4117; the message is formatted with Locale.US.
                            // This throw is the only exit that skips the final status checks.
                            if (!session.supportsImage(info.imageCode)) {
                                String msg = "image 0x%04X not support single";
                                throw new BleException(
                                        String.format(Locale.US, msg, info.imageCode), 4117);
                            }
                            if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                break selection;
                            }
                            // The version check needs a spec for this type and id, device state,
                            // and device info for the image id; if any of the three is missing,
                            // versionCheckPassed stays true and the image is kept.
                            ImageSpec entry = ImageSpec.find(result.imageType, info.imageId, 0);
                            boolean versionCheckPassed = true;
                            if (checkEnabled) {
                                if (entry != null && devInfo != null) {
                                    AppLog.info(entry.toString());
                                    ImageVersionInfo imgInfo = devInfo.infoFor(info.imageId);
                                    if (imgInfo != null) {
                                        int maxVersion = entry.maxVersion;
                                        int deviceVersion = imgInfo.e;
                                        // Any comparison result of 0 or below fails, so only a
                                        // strictly positive result from VersionComparator.compare
                                        // lets the image pass. maxVersion is passed twice and
                                        // devInfo.banks once as well.
                                        if (VersionComparator.compare(info.version, maxVersion, deviceVersion,
                                                devInfo.banks, maxVersion) <= 0) {
                                            String msg = "image: bitNumber=%d, file(%08X)<device(%08X)";
                                            AppLog.warn(String.format(Locale.US, msg, entry.bitNumber,
                                                    info.version, deviceVersion));
                                            versionCheckPassed = false;
                                        } else {
                                            TextLog.append(new StringBuilder("version validate ok: "), info.version);
                                        }
                                    }
                                }
                                // versionCheckFailed mirrors the outcome only when checks are on,
                                // so with checks off 4104 cannot be raised.
                                versionCheckFailed = !versionCheckPassed;
                            }
                            if (versionCheckPassed) {
                                // After passing, the image is selected directly without
                                // pre-verify; with it, verifyHeader must return 1. A failing
                                // verifyHeader here just leaves selected empty and sets no error.
                                if (!hasPreVerify) {
                                    selected.add(info);
                                } else if (1 == verifyHeader(info, devInfo)) {
                                    selected.add(info);
                                }
                            }
                        } else {
                            result.setError(4097);
                        }
                    }
                    result.images = all;
                    result.selected = selected;
                    result.entries = chosen;

                    // The same 4104 rule as the other branches; size <= 0 and size < 1 select the
                    // same case.
                    if (checkEnabled && versionCheckFailed && selected.size() <= 0) {
                        result.setError(4104);
                    }

                } else {
                    // specVersion is read once and decides the split inside protocol 16 and the
                    // sub-branches of the generic protocol branch.
                    int specVersion = session.specVersion;
                    // Protocol 16: from spec version 5, dual-bank packages use the header-driven
                    // path and single-bank packages the pre-verify path; below 5 a checkBit-based
                    // path is used.
                    if (protocolType == 16) {
                        if (specVersion >= 5) {
                            if (dualBank) {
                                ArrayList<ImageFileEntry> chosen = new ArrayList<>();
                                ArrayList<Advertiser> all = new ArrayList<>();
                                ArrayList<Advertiser> selected = new ArrayList<>();
                                result = newResult(session);
                                ImageFileList fileList = result.fileList;
                                // Without a file list the dual-bank path falls back to one image
                                // found by findImageAlt with otaFlag.
                                if (fileList == null) {
                                    Advertiser info = findImageAlt(otaFlag, session);
                                    // No image sets 4097 and assigns the empty lists.
                                    if (info == null) {
                                        result.setError(4097);
                                        result.images = all;
                                        result.selected = selected;
                                        result.entries = chosen;
                                    } else {
                                        all.add(info);
                                        result.imageType = info.bankIndex & 0xFF;
                                        result.imageVersion = info.version;

                                        // A bank that is not allowed assigns nothing and sets no
                                        // error. A failed checkVersion assigns the lists with
                                        // selected empty but, unlike the other branches, sets no
                                        // 4104. A failed verifyHeader sets 4109 without assigning
                                        // the lists.
                                        if (!imageTypeChecked || result.bankAllowed(otaFlag)) {
                                            if (checkEnabled && 1 != checkVersion(info, devInfo)) {
                                                result.images = all;
                                                result.selected = selected;
                                                result.entries = chosen;
                                            } else if (!hasPreVerify || 1 == verifyHeader(info, devInfo)) {
                                                selected.add(info);
                                                result.images = all;
                                                result.selected = selected;
                                                result.entries = chosen;
                                            } else {
                                                result.setError(4109);
                                            }
                                        }
                                    }
                                } else if (!imageTypeChecked || result.bankAllowed(otaFlag)) {
                                    // Entries are collected with ImageFileUtil.collect before the
                                    // header check, so the header decision does not change which
                                    // entries the loop visits.
                                    ArrayList<ImageFileEntry> files = ImageFileUtil.collect(fileList, session);
                                    // Without a header for result.bankSlot, the selection ends
                                    // with 4115 unless allowMissingHeader is set and the
                                    // single-entry rule below holds.
                                    if (!fileList.hasHeader(result.bankSlot)) {
                                        AppLog.warn("OtaHeader Miss");
                                        if (!session.allowMissingHeader) {
                                            result.setError(4115);
                                            break selection;
                                        }
                                        // a lone file with image id 520 may be sent without a header
                                        boolean useFallback = false;
                                        ArrayList<ImageFileEntry> entries = fileList.entries;
                                        // Only a list of exactly one entry qualifies: two entries,
                                        // even both with id 520, or one entry with id 521, end
                                        // with 4115.
                                        if (entries != null && entries.size() == 1) {
                                            for (ImageFileEntry entry : entries) {
                                                if (entry.imageId == 520) {
                                                    useFallback = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!useFallback) {
                                            result.setError(4115);
                                            break selection;
                                        }
                                        // With checkEnabled turned off, the status aggregation
                                        // result is never used and both whole-package version
                                        // checks are skipped, so the headerless image is selected
                                        // whatever its version.
                                        checkEnabled = false;
                                    }
                                    // sectionStatus aggregates verA for entries whose bit number
                                    // SectionRules.sectionAllowed accepts, and imageStatus for all
                                    // others; both start at 0 and are passed together to
                                    // setSectionStatus.
                                    int sectionStatus = 0;
                                    int imageStatus = 0;
                                    for (ImageFileEntry item : files) {
                                        int bitNumber = item.bitNumber();
                                        int imageType = result.imageType;
                                        ImageSpec itemEntry;
                                        // Specs are looked up by image id for types 11 and 17, by
                                        // bit number for type 10, and by BleWorker.specForId on
                                        // the bit number for any other type. An entry with no spec
                                        // is skipped here and reaches none of the lists.
                                        if (imageType == 11) {
                                            itemEntry = Type11Specs.specFor(item.imageId);
                                        } else if (imageType == 17) {
                                            itemEntry = Type17Specs.specFor(item.imageId);
                                        } else if (imageType == 10) {
                                            itemEntry = Type10Specs.specForBit(bitNumber);
                                        } else {
                                            itemEntry = BleWorker.specForId(bitNumber);
                                        }
                                        if (itemEntry == null) {
                                            AppLog.debug("undefined image, bitNumber=" + bitNumber);
                                            continue;
                                        }
                                        AppLog.logIf(itemEntry.toString(), verboseLog);
                                        Advertiser info = item.load(session);
                                        if (null == info) {
                                            AppLog.logIf("invalid stream: " + item.toString(), verboseLog);
                                            continue;
                                        }
                                        // The crc is derived from the image id alone; the ranking
                                        // check below skips any image whose crc is 254.
                                        info.crc = CrcCalculator.crcOf(info.imageId);
                                        if (devInfo != null) {
                                            // verA is computed only with device state, from the
                                            // device info for the image id, the dual-bank flag,
                                            // the result's image type and the spec's maxVersion.
                                            info.verA = ImageVerifier.checkDevice(devInfo,
                                                    devInfo.infoFor(info.imageId), session.dualBank,
                                                    result.imageType, info, itemEntry.maxVersion);
                                            // Each aggregate keeps the first non-zero verA, except
                                            // that a later negative replaces a positive; once
                                            // negative it no longer changes. For verA values 0, 1,
                                            // 0, -2, -1 the aggregate runs 0, 1, 1, -2, -2.
                                            if (SectionRules.sectionAllowed(item.bitNumber())) {
                                                if (sectionStatus > 0) {
                                                    if (info.verA < 0) {
                                                        sectionStatus = info.verA;
                                                    }
                                                } else if (sectionStatus == 0) {
                                                    sectionStatus = info.verA;
                                                }
                                            } else {
                                                if (imageStatus > 0) {
                                                    if (info.verA < 0) {
                                                        imageStatus = info.verA;
                                                    }
                                                } else if (imageStatus == 0) {
                                                    imageStatus = info.verA;
                                                }
                                            }
                                        }
                                        // Each image with a spec that loads is selected here
                                        // whatever its verA; version results act only through the
                                        // whole-package checks that follow.
                                        all.add(info);
                                        selected.add(info);
                                        chosen.add(item);
                                    }
                                    fileList.release();
                                    if (checkEnabled) {
                                        // With sortMode 0 both aggregates go to setSectionStatus;
                                        // if result.partial is then false, the selection ends with
                                        // the lists unassigned, otherwise it continues and assigns
                                        // them.
                                        if (session.sortMode == 0) {
                                            result.setSectionStatus(sectionStatus, imageStatus);
                                            if (!result.partial) {
                                                break selection;
                                            }
                                        } else {
                                            // Sorting rearranges only all; selected is a separate
                                            // list and keeps the file order.
                                            Collections.sort(all, new ImageRankComparator());
                                            // the first image with a known status decides
                                            boolean hasNewerImage = false;
                                            // Images with crc 254 and images whose verA is 0 are
                                            // passed over. For statuses 0, -1, 1 in sorted order,
                                            // -1 is met first and the selection ends with 4114;
                                            // for 0, 1, -1 the 1 is met first and it passes. A
                                            // list with no non-zero status also ends with 4114.
                                            for (Advertiser image : all) {
                                                if (image.crc == 254) {
                                                    continue;
                                                }
                                                int status = image.verA;
                                                if (status > 0) {
                                                    hasNewerImage = true;
                                                    break;
                                                }
                                                if (status < 0) {
                                                    AppLog.info(String.format(Locale.US,
                                                            "low version image: 0x%04X", image.imageId));
                                                    break;
                                                }
                                            }
                                            if (!hasNewerImage) {
                                                result.setError(4114);
                                                break selection;
                                            }
                                        }
                                    }
                                    result.images = all;
                                    result.selected = selected;
                                    result.entries = chosen;
                                }
                            } else {
                                // Single-bank protocol 16 at spec version 5 or above: header
                                // pre-verify, then per-entry version checks. specVersion is at
                                // least 5 here, so the version check below always calls
                                // checkVersionV5.
                                result = newResult(session);
                                ArrayList<ImageFileEntry> chosen = new ArrayList<>();
                                ArrayList<Advertiser> all = new ArrayList<>();
                                ArrayList<Advertiser> selected = new ArrayList<>();
                                boolean versionCheckFailed = false;

                                ImageFileList fileList = result.fileList;
                                if (fileList != null) {
                                    result.bankFlags = 0;
                                    if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                        break selection;
                                    }
                                    boolean preVerifyOk;
                                    boolean hasPreVerifyFile;
                                    ImageFileEntry header;
                                    // Pre-verify runs only for image types that
                                    // ImageFileUtil.supportsPreVerify accepts and only when the
                                    // list has a header. A header that cannot be loaded counts as
                                    // passed; a failing header skips every entry, logs the warning
                                    // and sets no error.
                                    if (hasPreVerify && ImageFileUtil.supportsPreVerify(result.imageType)
                                            && (header = fileList.findHeader()) != null) {
                                        Advertiser headerInfo = header.load(session);
                                        preVerifyOk = headerInfo == null
                                                || 1 == preVerify(headerInfo, header.bitIndex, devInfo);
                                        hasPreVerifyFile = true;
                                    } else {
                                        hasPreVerifyFile = false;
                                        preVerifyOk = true;
                                    }
                                    if (preVerifyOk) {
                                        List<ImageFileEntry> list = ImageFileUtil.collect(fileList, session);
                                        // A spec may be missing here without skipping the entry;
                                        // the version check then uses maxVersion 1.
                                        for (ImageFileEntry entry : list) {
                                            int bitNumber = entry.bitNumber();
                                            int imageType = result.imageType;
                                            ImageSpec spec;
                                            if (imageType == 11) {
                                                spec = Type11Specs.specFor(entry.imageId);
                                            } else if (imageType == 17) {
                                                spec = Type17Specs.specFor(entry.imageId);
                                            } else if (imageType == 10) {
                                                spec = Type10Specs.specForBit(bitNumber);
                                            } else {
                                                spec = BleWorker.specForId(bitNumber);
                                            }
                                            Advertiser info = entry.load(session);
                                            if (null == info) {
                                                AppLog.logIf("invalid stream: " + entry.toString(), verboseLog);
                                                continue;
                                            }
                                            // The image goes into all before its version check, so
                                            // a rejected image is still counted there but reaches
                                            // neither selected nor chosen.
                                            all.add(info);
                                            if (checkEnabled) {
                                                int maxVersion = spec != null ? spec.maxVersion : 1;
                                                if (specVersion >= 5 ? 1 != checkVersionV5(info, devInfo, maxVersion)
                                                        : 1 != checkBit(info, bitNumber, devInfo)) {
                                                    versionCheckFailed = true;
                                                    continue;
                                                }
                                            }
                                            // When a header was checked, only a log line is
                                            // written; without one, each image is pre-verified and
                                            // the first failure sets 4109, releasing the list
                                            // before break selection jumps past the release below.
                                            if (hasPreVerify && ImageFileUtil.supportsPreVerify(result.imageType)) {
                                                if (hasPreVerifyFile) {
                                                    AppLog.info("preVerify OTA_HEADER_FILE ok, need to check section size");
                                                } else if (1 != preVerify(info, entry.bitIndex, devInfo)) {
                                                    result.setError(4109);
                                                    fileList.release();
                                                    break selection;
                                                }
                                            }
                                            selected.add(info);
                                            chosen.add(entry);
                                        }
                                    } else {
                                        AppLog.warn("pre verify failed");
                                    }
                                    fileList.release();
                                } else {
                                    // The fallback looks up one image with findImageAlt using
                                    // result.imageType as newResult set it.
                                    Advertiser info = findImageAlt(result.imageType, session);
                                    if (info != null) {
                                        all.add(info);
                                        result.imageType = info.bankIndex & 0xFF;
                                        result.imageVersion = info.version;

                                        if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                            break selection;
                                        }
                                        if (dualBank && !SectionRules.isValidId(info.imageId)) {
                                            result.setError(4118);
                                            break selection;
                                        }
                                        // A failed checkVersion marks the failure for the 4104
                                        // rule; a failed verifyHeader sets 4109 and ends the
                                        // selection; otherwise the image is selected.
                                        if (checkEnabled && 1 != checkVersion(info, devInfo)) {
                                            versionCheckFailed = true;
                                        } else if (hasPreVerify && ImageFileUtil.supportsPreVerify(result.imageType)) {
                                            if (1 != verifyHeader(info, devInfo)) {
                                                result.setError(4109);
                                                break selection;
                                            }
                                            selected.add(info);
                                        } else {
                                            selected.add(info);
                                        }
                                    } else {
                                        result.setError(4097);
                                    }
                                }
                                result.images = all;
                                result.selected = selected;
                                result.entries = chosen;

                                if (checkEnabled && versionCheckFailed && selected.size() < 1) {
                                    result.setError(4104);
                                }
                            }
                        } else {
                            // Protocol 16 below spec version 5: the same header and per-entry
                            // structure as above, but entries come from fileList.select and
                            // pre-verify is decided by PreVerifyRules.needsPreVerify.
                            result = newResult(session);
                            String msg = "filePath=%s, versionCheckEnabled=%b, sectionSizeCheckEnabled=%b";
                            Object[] args = {session.filePath, checkEnabled, hasPreVerify};
                            AppLog.debug(String.format(Locale.US, msg, args));

                            ArrayList<ImageFileEntry> chosen = new ArrayList<>();
                            ArrayList<Advertiser> all = new ArrayList<>();
                            ArrayList<Advertiser> selected = new ArrayList<>();
                            boolean versionCheckFailed = false;

                            ImageFileList fileList = result.fileList;
                            if (fileList != null) {
                                result.bankFlags = 0;
                                if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                    break selection;
                                }
                                boolean preVerifyOk;
                                boolean hasPreVerifyFile;
                                ImageFileEntry header;
                                // The header check mirrors the single-bank path above, with
                                // needsPreVerify deciding whether the image type takes part.
                                if (hasPreVerify && PreVerifyRules.needsPreVerify(result.imageType)
                                        && (header = fileList.findHeader()) != null) {
                                    Advertiser headerInfo = header.load(session);
                                    preVerifyOk = headerInfo == null
                                            || 1 == preVerify(headerInfo, header.bitIndex, devInfo);
                                    hasPreVerifyFile = true;
                                } else {
                                    hasPreVerifyFile = false;
                                    preVerifyOk = true;
                                }
                                if (preVerifyOk) {
                                    // use all files which match keys
                                    List<ImageFileEntry> list = fileList.select(session);
                                    for (ImageFileEntry entry : list) {
                                        int bitNumber = entry.bitNumber();
                                        if (result.imageType == 11) {
                                            Type11Specs.specFor(entry.imageId);
                                        }
                                        // Type 17 looks up its spec by image id, type 10 by bit
                                        // number, and every other type, 11 included, by
                                        // BleWorker.specForId on the bit number.
                                        int imageType = result.imageType;
                                        ImageSpec spec;
                                        if (imageType == 17) {
                                            spec = Type17Specs.specFor(entry.imageId);
                                        } else if (imageType == 10) {
                                            spec = Type10Specs.specForBit(bitNumber);
                                        } else {
                                            spec = BleWorker.specForId(bitNumber);
                                        }
                                        Advertiser info = entry.load(session);
                                        if (null == info) {
                                            AppLog.logIf("invalid stream: " + entry.toString(), verboseLog);
                                            continue;
                                        }
                                        all.add(info);
                                        if (checkEnabled) {
                                            int maxVersion = spec != null ? spec.maxVersion : 1;
                                            // specVersion is below 5 in this branch, so checkBit
                                            // on the bit number is the check that runs.
                                            if (specVersion >= 5 ? 1 != checkVersionV5(info, devInfo, maxVersion)
                                                    : 1 != checkBit(info, bitNumber, devInfo)) {
                                                versionCheckFailed = true;
                                                continue;
                                            }
                                        }
                                        // As above: a checked header only produces a log line, and
                                        // without one the first image that fails pre-verify sets
                                        // 4109 after releasing the list.
                                        if (hasPreVerify && PreVerifyRules.needsPreVerify(result.imageType)) {
                                            if (hasPreVerifyFile) {
                                                AppLog.info("preVerify OTA_HEADER_FILE ok, need to check section size");
                                            } else if (1 != preVerify(info, entry.bitIndex, devInfo)) {
                                                result.setError(4109);
                                                fileList.release();
                                                break selection;
                                            }
                                        }
                                        selected.add(info);
                                        chosen.add(entry);
                                    }
                                } else {
                                    AppLog.warn("pre verify failed");
                                }
                                fileList.release();
                            } else {
                                // The fallback single image is found with findImage using
                                // result.imageType.
                                Advertiser info = findImage(result.imageType, session);
                                if (info != null) {
                                    all.add(info);
                                    result.imageType = info.bankIndex & 0xFF;
                                    result.imageVersion = info.version;

                                    if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                        break selection;
                                    }
                                    // With dual bank on, an image id that SectionRules.isValidId
                                    // rejects ends the selection with 4118 before any version
                                    // check.
                                    if (dualBank && !SectionRules.isValidId(info.imageId)) {
                                        result.setError(4118);
                                        break selection;
                                    }
                                    if (checkEnabled && 1 != checkVersion(info, devInfo)) {
                                        versionCheckFailed = true;
                                    } else if (hasPreVerify && PreVerifyRules.needsPreVerify(result.imageType)) {
                                        // Here a failed verifyHeader only leaves the image
                                        // unselected; no error is set, unlike the single-bank
                                        // branch above.
                                        if (1 == verifyHeader(info, devInfo)) {
                                            selected.add(info);
                                        }
                                    } else {
                                        selected.add(info);
                                    }
                                } else {
                                    result.setError(4097);
                                }
                            }
                            result.images = all;
                            result.selected = selected;
                            result.entries = chosen;

                            if (checkEnabled && versionCheckFailed && selected.size() < 1) {
                                result.setError(4104);
                            }
                        }
                    } else if (protocolType != 17) {
                        result = newResult(session);
                        ArrayList<ImageFileEntry> chosen = new ArrayList<>();
                        ArrayList<Advertiser> all = new ArrayList<>();
                        ArrayList<Advertiser> selected = new ArrayList<>();
                        boolean versionCheckFailed = false;

                        ImageFileList fileList = result.fileList;
                        if (fileList != null) {
                            result.bankFlags = 0;
                            if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                break selection;
                            }
                            // Only spec versions 0, 1 and 2 read the list; any other value leaves
                            // all three lists empty with no error, since versionCheckFailed stays
                            // false.
                            if (specVersion == 0) {
                                List<ImageFileEntry> list = fileList.select(session);
                                for (ImageFileEntry entry : list) {
                                    int bitNumber = entry.bitNumber();
                                    // fileIndex below 16 sets bit 1 of bankFlags and any other
                                    // index sets bit 2, so a package with entries on both sides
                                    // ends with bankFlags 3.
                                    if (entry.fileIndex < 16) {
                                        result.bankFlags |= 1;
                                    } else {
                                        result.bankFlags |= 2;
                                    }
                                    Advertiser info = entry.load(session);
                                    if (info == null) {
                                        continue;
                                    }
                                    all.add(info);
                                    // For image types up to 3 the bank filter runs after the image
                                    // is added to all. With dual bank and device state,
                                    // appFreeBank 0 keeps bit 1 and drops bit 2, appFreeBank 1
                                    // keeps bit 2 and drops bit 1, and any other value drops both;
                                    // without device state both are kept. Without dual bank, bit 2
                                    // entries are always dropped.
                                    if (result.imageType <= 3) {
                                        if (dualBank) {
                                            if (bitNumber == 1) {
                                                if (devInfo != null && devInfo.appFreeBank != 0) {
                                                    AppLog.info("ignore subfile, appFreeBank=" + devInfo.appFreeBank);
                                                    continue;
                                                }
                                            } else if (bitNumber == 2 && devInfo != null && devInfo.appFreeBank != 1) {
                                                AppLog.info("ignore subfile, appFreeBank=" + devInfo.appFreeBank);
                                                continue;
                                            }
                                        } else if (bitNumber == 2) {
                                            AppLog.info("ignore app ban1 image, non-dualbank only alllow update app bank0 image");
                                            continue;
                                        }
                                    }
                                    if (checkEnabled) {
                                        if (1 == checkBit(info, bitNumber, devInfo)) {
                                            selected.add(info);
                                            chosen.add(entry);
                                        } else {
                                            versionCheckFailed = true;
                                        }
                                    } else {
                                        selected.add(info);
                                        chosen.add(entry);
                                    }
                                }
                            } else if (specVersion == 1) {
                                List<ImageFileEntry> list = fileList.select(session);
                                for (ImageFileEntry entry : list) {
                                    int bitNumber = entry.bitNumber();
                                    Advertiser info = entry.load(session);
                                    if (info == null) {
                                        continue;
                                    }
                                    all.add(info);
                                    if (checkEnabled) {
                                        if (1 == checkBit(info, bitNumber, devInfo)) {
                                            selected.add(info);
                                            chosen.add(entry);
                                        } else {
                                            versionCheckFailed = true;
                                        }
                                    } else {
                                        selected.add(info);
                                        chosen.add(entry);
                                    }
                                }
                            } else if (specVersion == 2) {
                                List<ImageFileEntry> list = fileList.select(session);
                                for (ImageFileEntry entry : list) {
                                    int bitNumber = entry.bitNumber();
                                    if (entry.fileIndex < 16) {
                                        result.bankFlags |= 1;
                                    } else {
                                        result.bankFlags |= 2;
                                    }
                                    Advertiser info = entry.load(session);
                                    if (info == null) {
                                        continue;
                                    }
                                    all.add(info);
                                    if (checkEnabled) {
                                        if (1 == checkBit(info, bitNumber, devInfo)) {
                                            selected.add(info);
                                            chosen.add(entry);
                                        } else {
                                            versionCheckFailed = true;
                                        }
                                    } else {
                                        selected.add(info);
                                        chosen.add(entry);
                                    }
                                }
                            }
                            fileList.release();
                        } else {
                            result.bankFlags = 0;
                            // Without a file list one image is located with findImage using
                            // otaFlag, and bankFlags stays 0.
                            Advertiser info = findImage(otaFlag, session);
                            if (info != null) {
                                all.add(info);
                                result.imageType = info.bankIndex & 0xFF;
                                result.imageVersion = info.version;

                                if (imageTypeChecked && !result.bankAllowed(otaFlag)) {
                                    break selection;
                                }
                                // versionStatus must equal 1 for the image to be selected; with no
                                // device state it is 1, so nothing is rejected.
                                if (checkEnabled) {
                                    int versionStatus;
                                    if (devInfo != null) {
                                        int imageCode = info.imageCode;
                                        int version = info.version;
                                        // A device that reports banks is checked by checkVersion;
                                        // one that reports none is checked here by device type.
                                        if (devInfo.banks != 0) {
                                            versionStatus = checkVersion(info, devInfo);
                                        } else {
                                            int deviceType = devInfo.deviceType;
                                            // Types 4, 6, 7, 8 and types 5, 9, 12 apply the same
                                            // rule: image code 512 is compared with patchVersion,
                                            // image code 768 with appVersion, and any other code
                                            // passes. An equal version passes: file 0x0102 against
                                            // device 0x0102 gives 1, file 0x0101 gives -1. Other
                                            // types above 3 pass unchecked.
                                            if (deviceType > 3) {
                                                if (deviceType == 4 || deviceType == 6
                                                        || deviceType == 7 || deviceType == 8) {
                                                    if (imageCode == 512) {
                                                        if (version < devInfo.patchVersion()) {
                                                            AppLog.warn(String.format(Locale.US,
                                                                    "patch image : file(%08X)<device(%08X)",
                                                                    version, devInfo.patchVersion()));
                                                            versionStatus = -1;
                                                        } else {
                                                            versionStatus = 1;
                                                        }
                                                    } else if (imageCode == 768 && version < devInfo.appVersion()) {
                                                        AppLog.warn(String.format(Locale.US,
                                                                "app image: file(%08X)<device(%08X)",
                                                                version, devInfo.appVersion()));
                                                        versionStatus = -1;
                                                    } else {
                                                        versionStatus = 1;
                                                    }
                                                } else if (deviceType == 5 || deviceType == 9 || deviceType == 12) {
                                                    if (imageCode == 512) {
                                                        if (version >= devInfo.patchVersion()) {
                                                            versionStatus = 1;
                                                        } else {
                                                            AppLog.warn(String.format(Locale.US,
                                                                    "patch image: file(%08X)<device(%08X)",
                                                                    version, devInfo.patchVersion()));
                                                            versionStatus = -1;
                                                        }
                                                    } else if (imageCode == 768 && version < devInfo.appVersion()) {
                                                        AppLog.warn(String.format(Locale.US,
                                                                "app image : file(%08X)<device(%08X)",
                                                                version, devInfo.appVersion()));
                                                        versionStatus = -1;
                                                    } else {
                                                        versionStatus = 1;
                                                    }
                                                } else {
                                                    versionStatus = 1;
                                                }
                                            } else {
                                                // Device types 3 and below are not version-checked
                                                // here and always pass.
                                                AppLog.debug("not support version check for bee1 when otaVersion=0");
                                                versionStatus = 1;
                                            }
                                        }
                                    } else {
                                        versionStatus = 1;
                                    }
                                    if (1 != versionStatus) {
                                        versionCheckFailed = true;
                                    } else {
                                        selected.add(info);
                                    }
                                } else {
                                    selected.add(info);
                                }
                            } else {
                                result.setError(4097);
                            }
                        }
                        result.images = all;
                        result.selected = selected;
                        result.entries = chosen;

                        if (checkEnabled && versionCheckFailed && selected.size() < 1) {
                            result.setError(4104);
                        }
                    } else {
                        // Protocol 17 is delegated: from spec version 6 to HeaderSelector, at 5 to
                        // LegacyHeaderSelector and below that to OtaDefaultMode, choosing the
                        // variant by dual bank and sub type.
                        int subType = session.subType;
                        if (specVersion >= 6) {
                            if (dualBank) {
                                if (subType == 19) {
                                    result = HeaderSelector.forBank19(session);
                                } else if (subType == 23) {
                                    result = HeaderSelector.forBank23(session);
                                } else if (subType == 24) {
                                    result = HeaderSelector.forBank24(session);
                                } else {
                                    result = HeaderSelector.forDefault(session);
                                }
                            } else {
                                result = HeaderSelector.forNoBank(session);
                            }
                        } else if (specVersion == 5) {
                            if (dualBank) {
                                if (subType == 19) {
                                    result = LegacyHeaderSelector.forBank19(session);
                                } else {
                                    result = LegacyHeaderSelector.forDefault(session);
                                }
                            } else {
                                result = LegacyHeaderSelector.forNoBank(session);
                            }
                        } else {
                            result = OtaDefaultMode.select(session);
                        }
                    }
                }
            }
        }

        // The final checks run only while status is 4096; any error set above passes through
        // unchanged.
        if (result.status == 4096) {
            int status = 4096;
            if (devInfo != null) {
                int deviceType = devInfo.deviceType;
                // Only device types 5, 9 and 12 are checked here; every other type, and a null
                // devInfo, keeps 4096.
                if (deviceType == 5 || deviceType == 9 || deviceType == 12) {
                    // For a device that is not single-bank: with multiBank, the list chosen by
                    // bankPreference (2 picks dualEntries, otherwise fallbackEntries) must not be
                    // empty, else 4110, and any entry with image id 2048 gives 4112. Without
                    // multiBank, any image whose code is 2048 gives 4112.
                    if (!devInfo.singleBank) {
                        if (result.multiBank) {
                            List<ImageFileEntry> activeSlotEntries;
                            if (devInfo.bankPreference == 2) {
                                activeSlotEntries = result.dualEntries;
                            } else {
                                activeSlotEntries = result.fallbackEntries;
                            }
                            if (activeSlotEntries == null || activeSlotEntries.size() <= 0) {
                                status = 4110;
                            } else {
                                for (ImageFileEntry entry : activeSlotEntries) {
                                    if (entry.imageId == 2048) {
                                        status = 4112;
                                        break;
                                    }
                                }
                            }
                        } else {
                            ArrayList<Advertiser> modeImages = result.images;
                            if (modeImages != null && modeImages.size() > 0) {
                                for (Advertiser itemImage : modeImages) {
                                    if (itemImage.imageCode == 2048) {
                                        status = 4112;
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (!result.multiBank) {
                        status = 4108;
                    } else {
                        // For a single-bank device with multiBank, the list chosen by
                        // bankPreference must be non-empty, else 4110, and must contain an entry
                        // with image id 2048, else 4111; this is the reverse of the
                        // non-single-bank rule, where id 2048 gives 4112.
                        List<ImageFileEntry> activeSlotEntries;
                        if (devInfo.bankPreference == 2) {
                            activeSlotEntries = result.dualEntries;
                        } else {
                            activeSlotEntries = result.fallbackEntries;
                        }
                        if (activeSlotEntries != null && activeSlotEntries.size() > 0) {
                            boolean hasUtilityImage = false;
                            for (ImageFileEntry entry : activeSlotEntries) {
                                if (entry.imageId == 2048) {
                                    hasUtilityImage = true;
                                    break;
                                }
                            }
                            if (!hasUtilityImage) {
                                status = 4111;
                            }
                        } else {
                            status = 4110;
                        }
                    }
                }
            }
            // status still holds 4096 when no rule above fired, so writing it back keeps the
            // result unchanged.
            result.status = status;
        }
        return result;
    }

    /**
     * Runs the whole selection; with status 4096 it returns the result's own selected list, and
     * for any other status a new empty list, so a failure is seen only as an empty list.
     */
    public static ArrayList getValidImages(ChatSession session) throws BleException {
        SelectionResult result = buildSelection(session);
        if (result.status == 4096) {
            return result.selected;
        }
        return new ArrayList<>();
    }
}
