/*
 * Keeps per-type lookup tables between language display names, lowercase language codes and short
 * badge text, and answers conversion queries from them. At startup the tables are read back from
 * MMKV as JSON and then topped up from built-in lists, a short one for type 1 and a long one for
 * any other type, without overwriting stored entries. fetchLanguages overwrites one type's entries
 * with the server's dictionary, fills the remaining gaps from the built-in list and saves all
 * three tables again. Writers build fresh maps under the object's monitor and swap them into
 * volatile fields. Query methods therefore read without locking and reload built-ins only when a
 * type's table is empty.
 */
package com.selbedex.crabapple.ai

import app.ui.MmkvHolder
import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty0

object LanguageMapper {

    private val gson = Gson()

    // per language type: display name -> lowercase language code
    @Volatile
    private var nameToCode: Map<Int, Map<String, String>> = emptyMap()

    // per language type: lowercase language code -> badge text
    @Volatile
    private var codeToBadge: Map<Int, Map<String, String>> = emptyMap()

    // per language type: lowercase language code -> display name
    @Volatile
    private var codeToName: Map<Int, Map<String, String>> = emptyMap()

    /**
     * Number of fetchLanguages requests still in flight. Each request raises it before the call
     * and lowers it in either the success or the failure callback, never below zero. Within this
     * object it is changed only under the object's monitor.
     */
    @Volatile
    var pendingCount = 0

    /**
     * One built-in entry: a Chinese display name and the code it maps to.
     */
    private data class LocalLang(val initial: String, val langCn: String, val langCode: String)

    /**
     * Fallback table for every type other than 1. Codes here can differ from commonLanguages for
     * the same language: with only built-ins loaded, toLanguageCode(0, "法语") gives fra while type
     * 1 gives fr. Where a name or code repeats in the list, mergeLanguages keeps the first
     * occurrence.
     */
    private val defaultLanguages: List<LocalLang> by lazy {
        listOf(
           createLocalLang("A","阿拉伯语","ara"),
           createLocalLang("A","爱尔兰语","gle"),
           createLocalLang("A","奥克语","oci"),
           createLocalLang("A","阿尔巴尼亚语","alb"),
           createLocalLang("A","阿尔及利亚阿拉伯语","arq"),
           createLocalLang("A","阿肯语","aka"),
           createLocalLang("A","阿拉贡语","arg"),
           createLocalLang("A","阿姆哈拉语","amh"),
           createLocalLang("A","阿萨姆语","asm"),
           createLocalLang("A","艾马拉语","aym"),
           createLocalLang("A","阿塞拜疆语","aze"),
           createLocalLang("A","阿斯图里亚斯语","ast"),
           createLocalLang("A","奥塞梯语","oss"),
           createLocalLang("A","爱沙尼亚语","est"),
           createLocalLang("A","奥杰布瓦语","oji"),
           createLocalLang("A","奥里亚语","ori"),
           createLocalLang("A","奥罗莫语","orm"),
           createLocalLang("B","波兰语","pl"),
           createLocalLang("B","波斯语","per"),
           createLocalLang("B","布列塔尼语","bre"),
           createLocalLang("B","巴什基尔语","bak"),
           createLocalLang("B","巴斯克语","baq"),
           createLocalLang("B","巴西葡萄牙语","pot"),
           createLocalLang("B","白俄罗斯语","bel"),
           createLocalLang("B","柏柏尔语","ber"),
           createLocalLang("B","邦板牙语","pam"),
           createLocalLang("B","保加利亚语","bul"),
           createLocalLang("B","北方萨米语","sme"),
           createLocalLang("B","北索托语","ped"),
           createLocalLang("B","本巴语","bem"),
           createLocalLang("B","比林语","bli"),
           createLocalLang("B","比斯拉马语","bis"),
           createLocalLang("B","俾路支语","bal"),
           createLocalLang("B","冰岛语","ice"),
           createLocalLang("B","波斯尼亚语","bos"),
           createLocalLang("B","博杰普尔语","bho"),
           createLocalLang("C","楚瓦什语","chv"),
           createLocalLang("C","聪加语","tso"),
           createLocalLang("D","丹麦语","dan"),
           createLocalLang("D","德语","de"),
           createLocalLang("D","鞑靼语","tat"),
           createLocalLang("D","掸语","sha"),
           createLocalLang("D","德顿语","tet"),
           createLocalLang("D","迪维希语","div"),
           createLocalLang("D","低地德语","log"),
           createLocalLang("E","俄语","ru"),
           createLocalLang("F","法语","fra"),
           createLocalLang("F","菲律宾语","fil"),
           createLocalLang("F","芬兰语","fin"),
           createLocalLang("F","梵语","san"),
           createLocalLang("F","弗留利语","fri"),
           createLocalLang("F","富拉尼语","ful"),
           createLocalLang("F","法罗语","fao"),
           createLocalLang("G","盖尔语","gla"),
           createLocalLang("G","刚果语","kon"),
           createLocalLang("G","高地索布语","ups"),
           createLocalLang("G","高棉语","hkm"),
           createLocalLang("G","格陵兰语","kal"),
           createLocalLang("G","格鲁吉亚语","geo"),
           createLocalLang("G","古吉拉特语","guj"),
           createLocalLang("G","古希腊语","gra"),
           createLocalLang("G","古英语","eno"),
           createLocalLang("G","瓜拉尼语","grn"),
           createLocalLang("H","韩语","kor"),
           createLocalLang("H","荷兰语","nl"),
           createLocalLang("H","胡帕语","hup"),
           createLocalLang("H","哈卡钦语","hak"),
           createLocalLang("H","海地语","ht"),
           createLocalLang("H","黑山语","mot"),
           createLocalLang("H","豪萨语","hau"),
           createLocalLang("J","吉尔吉斯语","kir"),
           createLocalLang("J","加利西亚语","glg"),
           createLocalLang("J","加拿大法语","frn"),
           createLocalLang("J","加泰罗尼亚语","cat"),
           createLocalLang("J","捷克语","cs"),
           createLocalLang("K","卡拜尔语","kab"),
           createLocalLang("K","卡纳达语","kan"),
           createLocalLang("K","卡努里语","kau"),
           createLocalLang("K","卡舒比语","kah"),
           createLocalLang("K","康瓦尔语","cor"),
           createLocalLang("K","科萨语","xho"),
           createLocalLang("K","科西嘉语","cos"),
           createLocalLang("K","克里克语","cre"),
           createLocalLang("K","克里米亚鞑靼语","cri"),
           createLocalLang("K","克林贡语","kli"),
           createLocalLang("K","克罗地亚语","hrv"),
           createLocalLang("K","克丘亚语","que"),
           createLocalLang("K","克什米尔语","kas"),
           createLocalLang("K","孔卡尼语","kok"),
           createLocalLang("K","库尔德语","kur"),
           createLocalLang("L","拉丁语","lat"),
           createLocalLang("L","老挝语","lao"),
           createLocalLang("L","罗马尼亚语","rom"),
           createLocalLang("L","拉特加莱语","lag"),
           createLocalLang("L","拉脱维亚语","lav"),
           createLocalLang("L","林堡语","lim"),
           createLocalLang("L","林加拉语","lin"),
           createLocalLang("L","卢干达语","lug"),
           createLocalLang("L","卢森堡语","ltz"),
           createLocalLang("L","卢森尼亚语","ruy"),
           createLocalLang("L","卢旺达语","kin"),
           createLocalLang("L","立陶宛语","lit"),
           createLocalLang("L","罗曼什语","roh"),
           createLocalLang("L","罗姆语","ro"),
           createLocalLang("L","逻辑语","loj"),
           createLocalLang("M","马来语","may"),
           createLocalLang("M","缅甸语","bur"),
           createLocalLang("M","马拉地语","mar"),
           createLocalLang("M","马拉加斯语","mg"),
           createLocalLang("M","马拉雅拉姆语","mal"),
           createLocalLang("M","马其顿语","mac"),
           createLocalLang("M","马绍尔语","mah"),
           createLocalLang("M","迈蒂利语","mai"),
           createLocalLang("M","曼克斯语","glv"),
           createLocalLang("M","毛里求斯克里奥尔语","mau"),
           createLocalLang("M","毛利语","mao"),
           createLocalLang("M","孟加拉语","ben"),
           createLocalLang("M","马耳他语","mlt"),
           createLocalLang("M","苗语","hmn"),
           createLocalLang("N","挪威语","nor"),
           createLocalLang("N","那不勒斯语","nea"),
           createLocalLang("N","南恩德贝莱语","nbl"),
           createLocalLang("N","南非荷兰语","afr"),
           createLocalLang("N","南索托语","sot"),
           createLocalLang("N","尼泊尔语","nep"),
           createLocalLang("P","葡萄牙语","pt"),
           createLocalLang("P","旁遮普语","pan"),
           createLocalLang("P","帕皮阿门托语","pap"),
           createLocalLang("P","普什图语","pus"),
           createLocalLang("Q","齐切瓦语","nya"),
           createLocalLang("Q","契维语","twi"),
           createLocalLang("Q","切罗基语","chr"),
           createLocalLang("R","日语","jp"),
           createLocalLang("R","瑞典语","swe"),
           createLocalLang("S","萨丁尼亚语","srd"),
           createLocalLang("S","萨摩亚语","sm"),
           createLocalLang("S","塞尔维亚-克罗地亚语","sec"),
           createLocalLang("S","塞尔维亚语","srp"),
           createLocalLang("S","桑海语","sol"),
           createLocalLang("S","僧伽罗语","sin"),
           createLocalLang("S","世界语","epo"),
           createLocalLang("S","书面挪威语","nob"),
           createLocalLang("S","斯洛伐克语","sk"),
           createLocalLang("S","斯洛文尼亚语","slo"),
           createLocalLang("S","斯瓦希里语","swa"),
           createLocalLang("S","塞尔维亚语（西里尔）","src"),
           createLocalLang("S","索马里语","som"),
           createLocalLang("S","苏格兰语","sco"),
           createLocalLang("T","泰语","th"),
           createLocalLang("T","土耳其语","tr"),
           createLocalLang("T","塔吉克语","tgk"),
           createLocalLang("T","泰米尔语","tam"),
           createLocalLang("T","他加禄语","tgl"),
           createLocalLang("T","提格利尼亚语","tir"),
           createLocalLang("T","泰卢固语","tel"),
           createLocalLang("T","突尼斯阿拉伯语","tua"),
           createLocalLang("T","土库曼语","tuk"),
           createLocalLang("W","乌克兰语","ukr"),
           createLocalLang("W","瓦隆语","wln"),
           createLocalLang("W","威尔士语","wel"),
           createLocalLang("W","文达语","ven"),
           createLocalLang("W","沃洛夫语","wol"),
           createLocalLang("W","乌尔都语","urd"),
           createLocalLang("X","西班牙语","spa"),
           createLocalLang("X","希伯来语","heb"),
           createLocalLang("X","希腊语","el"),
           createLocalLang("X","匈牙利语","hu"),
           createLocalLang("X","西弗里斯语","fry"),
           createLocalLang("X","西里西亚语","sil"),
           createLocalLang("X","希利盖农语","hil"),
           createLocalLang("X","下索布语","los"),
           createLocalLang("X","夏威夷语","haw"),
           createLocalLang("X","新挪威语","nno"),
           createLocalLang("X","西非书面语","nqo"),
           createLocalLang("X","信德语","snd"),
           createLocalLang("X","修纳语","sna"),
           createLocalLang("X","宿务语","ceb"),
           createLocalLang("X","叙利亚语","syr"),
           createLocalLang("X","巽他语","sun"),
           createLocalLang("Y","英语","en"),
           createLocalLang("Y","印地语","hi"),
           createLocalLang("Y","印尼语","id"),
           createLocalLang("Y","意大利语","it"),
           createLocalLang("Y","越南语","vie"),
           createLocalLang("Y","意第绪语","yid"),
           createLocalLang("Y","因特语","ina"),
           createLocalLang("Y","亚齐语","ach"),
           createLocalLang("Y","印古什语","ing"),
           createLocalLang("Y","伊博语","ibo"),
           createLocalLang("Y","伊多语","ido"),
           createLocalLang("Y","约鲁巴语","yor"),
           createLocalLang("Y","亚美尼亚语","arm"),
           createLocalLang("Y","伊努克提图特语","iku"),
           createLocalLang("Z","中文(简体)","zh"),
           createLocalLang("Z","中文(繁体)","cht"),
           createLocalLang("Z","中文(文言文)","wyw"),
           createLocalLang("Z","中文(粤语)","yue"),
           createLocalLang("Z","扎扎其语","zaz"),
           createLocalLang("Z","中古法语","frm"),
           createLocalLang("Z","祖鲁语","zul"),
           createLocalLang("Z","爪哇语","jav"),
        )
    }

    /**
     * Fallback table for type 1. It holds the single plain name 中文 for zh, which toLanguageCode
     * and normalizeDisplayName also special-case.
     */
    private val commonLanguages: List<LocalLang> by lazy {
        listOf(
            createLocalLang("Z", "中文", "zh"),
            createLocalLang("Y", "英语", "en"),
            createLocalLang("X", "西班牙语", "es"),
            createLocalLang("R", "日语", "ja"),
            createLocalLang("P", "葡萄牙语", "pt"),
            createLocalLang("Y", "印尼语", "id"),
            createLocalLang("D", "德语", "de"),
            createLocalLang("F", "法语", "fr")
        )
    }

    /**
     * Stored tables load first. Because mergeLanguages only fills missing keys, saved server data
     * outranks the built-in lists. A failure is printed and swallowed, leaving the tables as far
     * as they got; any table still empty is refilled later by getLanguageMap.
     */
    init {
        try {
            loadFromStorage()
            reloadLanguages(1)
            reloadLanguages(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createLocalLang(initial: String, langCn: String, langCode: String): LocalLang {
        return LocalLang(initial, langCn, langCode)
    }

    /**
     * Picks the built-in list for a type and merges it in. Type 1 gets commonLanguages; any other
     * value, including unknown or negative types, gets defaultLanguages.
     */
    private fun reloadLanguages(type: Int) {
        val languagesToLoad = when (type) {
            1 -> commonLanguages
            else -> defaultLanguages
        }
        mergeLanguages(type, languagesToLoad)
    }

    /**
     * Copy-on-write merge: the outer maps and this type's inner maps are copied, missing keys are
     * added, and all three references are swapped at the end. Existing entries are never
     * overwritten, so a name or code already present from storage, the server or an earlier list
     * item wins. Readers holding an old map keep a stable snapshot, because no map they can see is
     * mutated.
     */
    private fun mergeLanguages(type: Int, list: List<LocalLang>) {
        synchronized(this) {
            val currentNameToCode = nameToCode.toMutableMap()
            val currentCodeToBadge = codeToBadge.toMutableMap()
            val currentCodeToName = codeToName.toMutableMap()

            val nameMap = currentNameToCode.getOrPut(type) { emptyMap() }.toMutableMap()
            val badgeMap = currentCodeToBadge.getOrPut(type) { emptyMap() }.toMutableMap()
            val langNameMap = currentCodeToName.getOrPut(type) { emptyMap() }.toMutableMap()

            list.forEach { item ->
                val langCn = item.langCn.takeIf { it.isNotBlank() } ?: return@forEach
                // Entries with a blank name or code are skipped rather than stored under an empty
                // key.
                val langCode = item.langCode.takeIf { it.isNotBlank() } ?: return@forEach
                // Codes are keyed in lowercase, so getLanguageBadge and normalizeDisplayName
                // lowercase their input to match.
                val lowerCode = langCode.lowercase()
                if (!nameMap.containsKey(langCn)) {
                    nameMap[langCn] = lowerCode
                }
                if (!badgeMap.containsKey(lowerCode)) {
                    badgeMap[lowerCode] = getBadgeLetter(langCn)
                }
                if (!langNameMap.containsKey(lowerCode)) {
                    langNameMap[lowerCode] = langCn
                }
            }

            currentNameToCode[type] = nameMap
            currentCodeToBadge[type] = badgeMap
            currentCodeToName[type] = langNameMap
            nameToCode = currentNameToCode
            codeToBadge = currentCodeToBadge
            codeToName = currentCodeToName
        }
    }

    /**
     * The badge is the first UTF-16 character of the trimmed name. Names starting with 中文 are
     * split by variant, with the checks run in order: 中文(繁体) gives 繁, 中文(粤语) gives 粤, 中文(文言文)
     * gives 文, and 中文(简体) falls through to 中. A blank name gives ?.
     */
    private fun getBadgeLetter(displayName: String): String {
        val trimmed = displayName.trim()
        if (trimmed.isEmpty()) return "?"
        if (trimmed.startsWith("中文")) {
            return when {
                trimmed.contains("繁") -> "繁"
                trimmed.contains("粤") -> "粤"
                trimmed.contains("文言") -> "文"
                else -> "中"
            }
        }
        return trimmed.substring(0, 1)
    }

    /**
     * Accepts one or more ASCII letters, underscores or hyphens only. So "zh-tw" passes, while "zh
     * tw", any code containing digits, or an empty string fails.
     */
    private fun isValidCode(code: String): Boolean {
        val regularCharsOnly = code.matches(Regex("^[a-zA-Z_-]+$"))
        return regularCharsOnly
    }

    /**
     * Loads one type's dictionary from the server as a single page sized Int.MAX_VALUE and folds
     * it into the tables. This happens asynchronously: the result arrives through the callback,
     * not a return value.
     */
    fun fetchLanguages(type: Int) {
        synchronized(this) { pendingCount++ }

        val service = NetworkClient.getService(AIApiService::class.java)

        val request = AIApiService.TransLangDictQueryRequest(
            type = type,
            pageNo = 1,
            pageSize = Int.MAX_VALUE,
        )

        NetworkHelper.executeRequest(
            service.queryTransLangDict(request),
            object : NetworkHelper.NetworkCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    // The callback is typed Any?, so the payload is cast. The generic element type
                    // is not checked at runtime, and a null payload yields an empty list.
                    val result = data as CommonPageListResult<AIApiService.TransLangDictDTO>?
                    val items = result?.list.orEmpty()
                        .filter { it.isShow == null || it.isShow == 1 }
                    // Only entries with isShow null or 1 survive. If none do, the tables and
                    // storage are left untouched and only the counter is lowered.
                    if (items.isNotEmpty()) {
                        // LanguageMapper is this object, so this is the same monitor that
                        // mergeLanguages and getLanguageMap take; the nested mergeLanguages call
                        // below re-enters it.
                        synchronized(LanguageMapper) {
                            // These locals shadow the fields, which is why the fields are reached
                            // through this@LanguageMapper below. They start from the type's
                            // current entries, so codes the server no longer returns stay in the
                            // tables.
                            val nameToCode = nameToCode[type].orEmpty().toMutableMap()
                            val badge = codeToBadge[type].orEmpty().toMutableMap()
                            val langName = codeToName[type].orEmpty().toMutableMap()

                            items.forEach { dto ->
                                val langCn = dto.langCn?.takeIf { it.isNotBlank() } ?: return@forEach
                                val langCode = dto.langCode?.takeIf { it.isNotBlank() } ?: return@forEach
                                val lowerCode = langCode.lowercase()
                                // A regional code is also filed under its part before the first
                                // hyphen. For example, zh-tw named 中文(繁体) is then found by both
                                // zh-tw and zh. If several regional codes share a prefix, the last
                                // one processed owns the bare prefix. nameToCode keeps only the
                                // full code.
                                val unsepCode = lowerCode.substringBefore("-")

                                // Unlike mergeLanguages, server data overwrites existing keys, and
                                // a later item with the same name or code replaces an earlier one.
                                nameToCode[langCn] = lowerCode

                                langName[lowerCode] = langCn
                                if (unsepCode != lowerCode) {
                                    langName[unsepCode] = langCn
                                }

                                val badgeText = getBadgeLetter(langCn)
                                badge[lowerCode] = badgeText
                                if (unsepCode != lowerCode) {
                                    badge[unsepCode] = badgeText
                                }
                            }

                            // Each field gets a new outer map holding the rebuilt inner map for
                            // this type only; other types' tables carry over unchanged.
                            val updatedNameToCode = this@LanguageMapper.nameToCode.toMutableMap()
                            updatedNameToCode[type] = nameToCode
                            this@LanguageMapper.nameToCode = updatedNameToCode
                            val updatedCodeToBadge = this@LanguageMapper.codeToBadge.toMutableMap()
                            updatedCodeToBadge[type] = badge
                            this@LanguageMapper.codeToBadge = updatedCodeToBadge
                            val updatedCodeToName = this@LanguageMapper.codeToName.toMutableMap()
                            updatedCodeToName[type] = langName
                            this@LanguageMapper.codeToName = updatedCodeToName
                            // Built-ins are merged after the server data, so they only add names
                            // and codes the server did not supply.
                            mergeLanguages(type, if (type == 1) commonLanguages else defaultLanguages)
                            // Saved while still holding the lock, so the stored JSON matches the
                            // tables just swapped in.
                            saveToStorage()
                        }
                    }
                    // Runs whether or not anything was merged; the clamp keeps the counter from
                    // going negative.
                    synchronized(LanguageMapper) {
                        pendingCount--
                        if (pendingCount < 0) pendingCount = 0
                    }
                }

                // A failed request changes no table; it only releases its pending count.
                override fun onFailure(errorMsg: String, code: Int, isNetworkError: Boolean) {
                    synchronized(LanguageMapper) {
                        pendingCount--
                        if (pendingCount < 0) pendingCount = 0
                    }
                }
            }
        )
    }

    /**
     * Writes each table as JSON under its own MMKV key. Gson writes the Int type keys as JSON
     * strings, and the TypeToken in loadMap turns them back into Int. An exception silently
     * abandons the rest of the save.
     */
    private fun saveToStorage() {
        try {
            synchronized(LanguageMapper) {
                val nameToCodeJson = gson.toJson(nameToCode)
                MmkvHolder.putString("language_mapper_name_to_code", nameToCodeJson)

                val codeToBadgeJson = gson.toJson(codeToBadge)
                MmkvHolder.putString("language_mapper_code_to_badge", codeToBadgeJson)

                val codeToNameJson = gson.toJson(codeToName)
                MmkvHolder.putString("language_mapper_code_to_name", codeToNameJson)
            }
        } catch (e: Exception) {
            // Ignore save errors
        }
    }

    /**
     * Replaces all three tables with the stored ones. A missing or unreadable key yields an empty
     * table for that key only.
     */
    private fun loadFromStorage() {
        try {
            synchronized(LanguageMapper) {
                nameToCode = loadMap("language_mapper_name_to_code")
                codeToBadge = loadMap("language_mapper_code_to_badge")
                codeToName = loadMap("language_mapper_code_to_name")
            }
        } catch (e: Exception) {
            // Ignore load errors
        }
    }

    private fun loadMap(key: String): Map<Int, Map<String, String>> {
        // A missing key reads as the empty default, and so becomes an empty table.
        val json = MmkvHolder.mmkv.getString(key, "") ?: ""
        return if (json.isBlank()) {
            emptyMap()
        } else {
            try {
                // The TypeToken keeps the nested generic types, so Gson rebuilds Int keys and
                // String values. A JSON null yields null, which is replaced by an empty map.
                val type = object : TypeToken<Map<Int, Map<String, String>>>() {}.type
                gson.fromJson<Map<Int, Map<String, String>>>(json, type) ?: emptyMap()
            } catch (_: Exception) {
                emptyMap()
            }
        }
    }

    /**
     * Reads one type's table from whichever field the bound property names. If the table is absent
     * or empty, the built-in list for that type is merged under the lock. After that, the table
     * holds at least the non-blank built-in entries.
     */
    private fun getLanguageMap(store: KProperty0<Map<Int, Map<String, String>>>, type: Int): Map<String, String> {
        val map = store.get()[type]
        if (map.isNullOrEmpty()) {
            synchronized(this) {
                reloadLanguages(type)
                // The merge swaps in new tables, so the field is read again.
                return store.get()[type].orEmpty()
            }
        }
        return map
    }

    /**
     * Resolution order: blank input comes back trimmed. Simplified-Chinese names and 中文 give zh,
     * and 英语 or 英文 give en, before any table is consulted. Next comes the type's nameToCode entry
     * if it passes isValidCode, then the lowercased input if that passes, and otherwise the
     * trimmed input unchanged. With only built-ins loaded, type 1 maps 德语 to de, "French" becomes
     * french, and "Klingon 2" is returned as is.
     */
    fun toLanguageCode(type: Int, displayName: String): String {
        val trimmed = displayName.trim()
        if (trimmed.isBlank()) {
            return trimmed
        }
        if (trimmed.contains("简体") || trimmed == "中文") {
            return "zh"
        }
        if (trimmed == "英语" || trimmed == "英文") {
            return "en"
        }
        val map = getLanguageMap(::nameToCode, type)
        val code = map[trimmed]
        if (code != null && isValidCode(code)) {
            return code
        }
        val lower = trimmed.lowercase()
        if (isValidCode(lower)) {
            return lower
        }
        return trimmed
    }

    /** The names the Java callbacks use: type 1 (the translator's languages) by default. */
    const val DEFAULT = 1

    /**
     * Java-callable form that uses DEFAULT, so it resolves against the type 1 table.
     */
    @JvmStatic
    fun toLanguageCode(displayName: String): String = toLanguageCode(DEFAULT, displayName)

    /**
     * Returns the result of normalizeDisplayName, which is a display name rather than a code.
     */
    @JvmStatic
    fun normalizeCode(displayName: String): String = normalizeDisplayName(displayName)

    /** Code to display name for one type; flags is the Java caller's default-argument mask. */
    @JvmStatic
    fun codeNameMap(type: Int, flags: Int): Map<String, String> = getLanguageMap(::codeToName, type)

    /**
     * Canonicalizes a display name against the type 1 tables. The input is mapped to its code and
     * back to that code's stored name. Failing that, the lowercased input is tried as a code, and
     * otherwise the trimmed input is returned. With only built-ins loaded, EN gives 英语, 中文(简体)
     * gives 中文, and an unknown name comes back trimmed.
     */
    fun normalizeDisplayName(displayName: String): String {
        val trimmed = displayName.trim()
        if (trimmed.contains("简体") || trimmed == "中文") {
            return "中文"
        }
        val nameToCodeMap = getLanguageMap(::nameToCode, 1)
        val code = nameToCodeMap[trimmed]
        val langName = code?.let { getLanguageMap(::codeToName, 1)[it] }
        if (langName != null) {
            return langName
        }
        val fallbackKey = trimmed.lowercase()
        return getLanguageMap(::codeToName, 1)[fallbackKey] ?: trimmed
    }

    /**
     * Returns the badge for the stored name of the lowercased code in the given type's table. Null
     * or blank input gives an empty string. With only built-ins loaded, type 1 ja gives 日.
     */
    @JvmStatic
    fun getLanguageBadge(type: Int, code: String?): String {
        val normalizedCode = code.orEmpty().lowercase()
        if (normalizedCode.isBlank()) {
            return ""
        }
        val map = getLanguageMap(::codeToName, type)
        val langName = map[normalizedCode]
        if (langName != null) {
            return getBadgeLetter(langName)
        }
        // An unknown code falls back to its first two characters, uppercased: xyz gives XY, and a
        // one-character code keeps just that character.
        val prefix = normalizedCode.take(2).uppercase()
        return prefix
    }

    /**
     * Builds a badge for a code pair joined by a hyphen, using type 1. Only the first hyphen
     * splits, so zh-cht-x becomes zh and cht-x; with only built-ins loaded, en-ja gives 英日. Null
     * or blank input gives an empty string.
     */
    @JvmStatic
    fun toBadgeString(codeString: String?): String {
        if (codeString.isNullOrBlank()) {
            return ""
        }
        val segments = codeString.split("-", limit = 2)
        return segments.joinToString("") { getLanguageBadge(1, it) }
    }
}
