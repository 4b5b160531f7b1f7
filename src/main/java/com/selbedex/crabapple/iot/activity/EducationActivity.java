/*
 * Shows a health-education screen with a title, a subtitle, a disclaimer and a scrolling list of
 * questions and tips chosen by a topic string. initData connects the RecyclerView to one
 * FaqAdapter and makes the back icon close the activity, ignoring repeated clicks. It then
 * switches on topic to fill the three text views and submit a fixed list of FaqItems. Five topics
 * keep their text inline in the switch, while "sleep" and any unrecognised topic go through
 * showSleepContent. The topic field is the only state that decides what appears, and only initData
 * reads it.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityEducationBinding;
import com.selbedex.crabapple.iot.model.FaqItem;
import com.selbedex.crabapple.iot.model.FaqItemType;
import com.jakewharton.rxbinding4.view.RxView;

import app.ui3.FaqAdapter;
import kotlin.collections.CollectionsKt;
import app.touch.TouchAreaUtils;
import app.ui.StackTraceConsumer;

import java.util.concurrent.TimeUnit;

/**
 * All content is fixed text built into the class; the only inputs are the topic field and the
 * binding returned from createBinding.
 */
public final class EducationActivity extends BaseActivity {
    /**
     * Matched exactly and case-sensitively against the case labels in initData, and any other
     * non-null value shows the sleep content. Only that switch reads it, so it must be set before
     * initData runs. Changing it afterwards does not change anything on screen from within this
     * class.
     */
    public String topic = "sleep";  // 默认
    /**
     * One adapter serves the whole activity: every topic branch replaces its contents through
     * submitList instead of creating a new adapter, and initData attaches it to the RecyclerView.
     */
    public final FaqAdapter faqAdapter = new FaqAdapter();

    /**
     * Every getBinding() call in this class is cast back to ActivityEducationBinding, so the
     * binding type inflated here and those casts have to stay in step.
     */
    @Override
    public final ViewBinding createBinding() {
        return ActivityEducationBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up the list and the back button first, then picks the content. Exactly one branch of
     * the switch runs, and each one writes the same three text views and submits one complete
     * list, so no earlier topic's text can remain.
     */
    @Override
    public final void initData() {
        ((ActivityEducationBinding) getBinding()).rvFaqList.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityEducationBinding) getBinding()).rvFaqList.setAdapter(faqAdapter);

        // Enlarges the tappable region of the back icon; the two values are passed through
        // unchanged, and TouchAreaUtils decides what they mean.
        TouchAreaUtils.expandTouchArea(((ActivityEducationBinding) getBinding()).ivBack,15,15);

        // throttleFirst lets the first click through and drops any further click within the next
        // 500 ms, so two taps inside that window call finish once. Errors from the stream go to
        // StackTraceConsumer.INSTANCE instead of RxJava's default handler.
        RxView.clicks(((ActivityEducationBinding) getBinding()).ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish(), StackTraceConsumer.INSTANCE);

        // A Java switch on a String calls methods on the value, so topic must not be null: null
        // throws NullPointerException here instead of reaching default.
        switch (topic) {
            // Blood oxygen gets five items, four QUESTION items followed by one TIP. Percentages
            // such as 95%～100% are display text only and are not used in any calculation.
            case "blood_oxygen":
                //血氧
                ((ActivityEducationBinding) getBinding()).tvTitle.setText("了解血氧");
                ((ActivityEducationBinding) getBinding()).tvSubtitle.setText("来学习血氧小知识吧~");
                ((ActivityEducationBinding) getBinding()).tvTipText.setText("本内容仅为健康科普知识，不构成任何医疗诊断、治疗建议，如有呼吸相关健康问题，请咨询专业医师。");

                // listOf builds a read-only list in the order given, and that is the order passed
                // to the adapter. Each FaqItem pairs a FaqItemType with a short heading and a
                // longer answer, and the \n breaks and bullet characters inside the answers are
                // their only formatting.
                faqAdapter.submitList(CollectionsKt.listOf(
                        new FaqItem(FaqItemType.QUESTION, "血氧是什么？", "血氧，简单来说，就是血液中的氧气含量。我们每时每刻都在呼吸，吸入的氧气会通过肺部进入血液，再由红细胞运送到全身各个器官和组织。血氧饱和度（SpO₂）就是衡量血液中氧气浓度的关键指标，通常用百分比表示。"),
                        new FaqItem(FaqItemType.QUESTION, "正常值是多少？", "在健康成年人安静状态下，血氧饱和度一般维持在 95%～100%。\n" +
                                "• 95%～100%：正常范围，说明身体供氧充足。\n" +
                                "• 轻度缺氧：90%-94%\n" +
                                "• 低于90%：属于低氧血症，通常需要尽快就医。\n" +
                                " 不过，部分慢性呼吸疾病患者（如慢阻肺）可能平时血氧就在88%～92%左右，医生会制定个体化的目标值。"),
                        new FaqItem(FaqItemType.QUESTION, "血氧异常有什么感觉？", "轻度低氧时可能没有明显症状，或者只感到容易疲劳、注意力不集中。当血氧进一步下降，可能会出现：\n" +
                                "• 呼吸急促、心慌\n" +
                                "• 头晕、头痛\n" +
                                "• 口唇、指甲床发紫（发绀）\n" +
                                "• 烦躁或嗜睡\n" +
                                " 需要警惕的是，部分人（尤其是老年人）对缺氧不敏感，即使血氧已经很低，也可能没有明显不适。这就是为什么在一些呼吸道疾病（如新冠肺炎、流感、慢阻肺急性加重）期间，医生会建议居家监测血氧。"),
                        new FaqItem(FaqItemType.QUESTION, "影响血氧的常见因素", "海拔高度：高原地区空气稀薄，吸入的氧气减少，血氧饱和度会相应降低\n" +
                                "呼吸系统状况：慢阻肺、哮喘、肺炎、睡眠呼吸暂停等会影响肺部的氧气交换\n" +
                                "心血管与血液因素：心力衰竭、贫血、吸烟等会影响氧气的运输与利用\n" +
                                " 测量因素：手指冰凉、涂指甲油、测量时手部晃动等都可能导致读数偏低"),
                        new FaqItem(FaqItemType.TIP, "日常养护小贴士", "1. 测量时保持手指温暖、干净，不要涂指甲油。\n" +
                                "2. 安静状态下测量，运动后应休息5分钟再测。\n" +
                                "3. 如果一次测得94%，没有胸闷气短，可以休息后复测；如果持续低于90%或伴有呼吸困难，请及时就医。\n" +
                                "4. 对于打鼾严重、白天嗜睡的人，夜间血氧反复下降可能提示睡眠呼吸暂停，应进行专业睡眠监测。\n" +
                                "血氧是反映我们身体是否“吃饱氧”的重要信号。了解它、监测它，尤其在感冒、发烧、有基础肺病或心脏病的时候，可以帮助我们及早发现问题，保护自己和家人的健康。当然，它只是一个参考指标，不能替代医生的全面诊断。如果你有任何不适，还是要及时到医院检查")
                ));
                // Without this break, control would fall into the heart_rate case and overwrite
                // the title, subtitle and list just set.
                break;
            // Heart rate gets seven items, six questions and a closing TIP.
            case "heart_rate":
                //心率
                ((ActivityEducationBinding) getBinding()).tvTitle.setText("了解心率");
                ((ActivityEducationBinding) getBinding()).tvSubtitle.setText("来学习心率小知识吧~");
                ((ActivityEducationBinding) getBinding()).tvTipText.setText("本内容仅为健康科普知识，不构成任何医疗诊断、治疗建议，如有心脏相关健康问题，请咨询专业医师。");

                // The figures in the exercise answer are fixed text, not computed here. For age 25
                // the quoted formula gives 211 − 0.64 × 25 = 211 − 16 = 195 beats per minute. 50%
                // and 70% of 195 are 97.5 and 136.5, which the text shows as 97 and 137.
                faqAdapter.submitList(CollectionsKt.listOf(
                        new FaqItem(FaqItemType.QUESTION, "心率是什么？", "心率，就是心脏每分钟跳动的次数。它是衡量心脏工作负荷和身体状态的一个基本生命体征。我们安静时的心率叫静息心率，运动或情绪激动时会加快，睡眠时则会减慢。了解自己的心率，可以帮助我们更好地掌握心脏健康。"),
                        new FaqItem(FaqItemType.QUESTION, "正常值是多少？", "对于大多数成年人，静息心率的正常范围是 60～100 次/分钟。\n" +
                                "• 60～100 次/分钟：一般认为是正常范围。\n" +
                                "• 50～60 次/分钟：如果没有任何不适，尤其是长期坚持锻炼的人（如运动员），这个范围也算正常，甚至代表心脏功能更强。\n" +
                                "• 高于100 次/分钟：称为心动过速。如果安静状态下持续超过100，建议查找原因。\n" +
                                "•低于60 次/分钟：称为心动过缓。若非运动员，且伴有头晕、乏力等症状，需就医检查。\n" +
                                " 注意：新生儿的心率较快（约120～140次/分），儿童也比成年人快（约80～100次/分），随年龄增长逐渐减慢。"),
                        new FaqItem(FaqItemType.QUESTION, "如何测量心率？", "测量方法：\n" +
                                "• 触摸脉搏：最传统的方法。用食指和中指按压手腕拇指侧（桡动脉）或脖子侧面（颈动脉），计时15秒，乘以4即得每分钟心率。\n" +
                                "• 电子血压计：大部分家用血压计在测血压时会同时显示心率。\n" +
                                "• 智能穿戴设备：手环、手表等通过光电容积描记法（PPG）持续监测，方便实时查看。\n" +
                                "• 心电图（ECG）：医院最准确的方法，可以同时观察心律是否规整。"),
                        new FaqItem(FaqItemType.QUESTION, "心率变化的常见原因", "生理性增快（常见，无需担心）：\n" +
                                "• 运动、体力劳动\n" +
                                "• 紧张、焦虑、兴奋\n" +
                                "• 饮用咖啡、浓茶、酒精\n" +
                                "• 发热（体温每升高1℃，心率约增加10次/分）\n" +
                                "• 妊娠、饱餐后 \n" +
                                " 病理性增快（需留意）：\n" +
                                "• 贫血、甲状腺功能亢进 \n" +
                                "• 感染、缺氧、心力衰竭 \n" +
                                "• 心律失常（如房颤、室上速） \n" +
                                "心动过缓的可能原因： \n" +
                                "• 长期锻炼者（生理性） \n" +
                                "• 甲状腺功能减退 \n" +
                                "• 药物影响（如β受体阻滞剂） \n" +
                                "• 心脏传导系统疾病（如病态窦房结综合征）"),
                        new FaqItem(FaqItemType.QUESTION, "心率和运动强度", "运动心率参考：\n" +
                                " 运动时心率会升高，合适的运动强度可以用 最大心率 估算：\n" +
                                " 最大心率 ≈ 211 － 0.64 x 年龄\n" +
                                " 中等强度运动：心率达到最大心率的 50%～70%\n" +
                                "高强度运动：心率达到最大心率的 70%～85%\n" +
                                "\n" +
                                "例如，一个25岁的人，最大心率≈195次/分，中等运动时心率应控制在97～137次/分。运动时心率过高（超过最大心率的90%）或运动后长时间不恢复，都提示可能强度过大。"),
                        new FaqItem(FaqItemType.QUESTION, "什么时候需要留意？", "\n" +
                                "1. 安静状态下心率持续超过100次/分或持续低于50次/分（非运动员）\n" +
                                "2. 心率忽快忽慢、不规律（感觉心跳会“漏掉”或“乱跳”）\n" +
                                "3. 伴随胸痛、呼吸困难、头晕、眼前发黑、晕厥等症状\n" +
                                "4. 轻微活动后心率就异常升高，且休息后难以恢复正常\n" +
                                "\n" +
                                "出现这些情况，建议及时去心内科就诊，做心电图或24小时动态心电图检查。"),
                        new FaqItem(FaqItemType.TIP, "日常养护小贴士", "日常心率养护建议\n" +
                                "\n" +
                                "1. 规律作息，保证睡眠，避免长期熬夜。\n" +
                                "2. 适度运动，每周150分钟中等强度有氧运动有助于增强心脏功能，降低静息心率。\n" +
                                "3. 控制情绪，避免长期焦虑、暴怒。\n" +
                                "4. 限制刺激物：少喝浓茶、咖啡、酒，戒烟。\n" +
                                "5. 监测心率变化：如果在没有明显诱因下心率持续异常，不要忽视。\n" +
                                "\n" +
                                "心率是心脏的“节拍器”，过快、过慢或者不规律都可能是身体发出的信号。了解它、关注它，在出现异常时及时寻求医生帮助，是维护心血管健康的重要一步。")
                ));
                break;
            // HRV gets nine items, eight questions and a one-sentence summary as the TIP. The
            // label is lowercase "hrv", so a topic of "HRV" would not match and would show the
            // sleep content.
            case "hrv":
                //HRV
                ((ActivityEducationBinding) getBinding()).tvTitle.setText("了解HRV");
                ((ActivityEducationBinding) getBinding()).tvSubtitle.setText("来学习HRV小知识吧~");
                ((ActivityEducationBinding) getBinding()).tvTipText.setText("本内容仅为健康科普知识，不构成任何医疗诊断、治疗建议，如有HRV相关健康问题，请咨询专业医师。");

                // Several answers describe turning HRV into a 0–100 stress score, but this class
                // computes no such score; these strings are only shown to the user.
                faqAdapter.submitList(CollectionsKt.listOf(
                        new FaqItem(FaqItemType.QUESTION, "HRV是什么？", "HRV 的全称是 Heart Rate Variability，即“心率变异性”。它不是每分钟心跳的次数，而是相邻心跳之间时间间隔的微小变化。例如，心率 60 次/分，并不代表每隔 1.000 秒跳一次，有时 0.95 秒、有时 1.05 秒。HRV 衡量的就是这种波动的程度。HRV 越高，说明心跳越“灵活”；HRV 越低，心跳越像节拍器。"),
                        new FaqItem(FaqItemType.QUESTION, "为什么高 HRV 通常是好事？", "高 HRV 意味着副交感神经（负责放松、消化、修复）占优势，身体处于良好的恢复状态，抗压能力强。低 HRV 则代表交感神经（负责紧张、应激）过度活跃，常见于压力大、疲劳、睡眠不足或过度训练。所以一般而言，HRV 越高，身体越放松；HRV 越低，越需要休息。运动员的静息 HRV 往往远高于普通人，这反映了他们出色的自主神经调节能力。"),
                        new FaqItem(FaqItemType.QUESTION, "HRV 不是越高无限好", "房颤等心律失常会导致 RR 间期极度不规律，HRV 异常升高，这是病理性的，需要就医。对于健康人，HRV 应该在个人正常范围内保持稳定。突然的大幅升高或降低（例如较基线变化超过 30%）可能提示感染、过度疲劳或潜在疾病。另外，HRV 会随着年龄增长自然下降，因此对比时最好参考同龄人的正常范围。"),
                        new FaqItem(FaqItemType.QUESTION, "影响 HRV 的常见因素", "年龄：HRV 从青春期后逐渐下降。性别：女性 HRV 通常略高于男性。睡眠：深睡期 HRV 升高，失眠或熬夜会显著降低 HRV。运动：规律有氧运动可提升 HRV；过度训练反而降低 HRV，提示恢复不足。压力与情绪：焦虑、紧张、抑郁会降低 HRV。饮食与酒精：饱餐后 HRV 暂时下降，饮酒会显著降低 HRV 并持续数小时。药物：某些降压药、抗抑郁药可能影响 HRV。"),
                        new FaqItem(FaqItemType.QUESTION, "如何提升 HRV？", "规律作息，保证每晚 7-8 小时高质量睡眠。有氧运动（跑步、游泳、骑行）每周 3-5 次，每次 30 分钟以上。腹式呼吸、冥想或深呼吸训练（吸气 4 秒，呼气 6 秒）。避免睡前饮酒、减少咖啡因过量摄入。管理压力，适当休息，避免过度训练。保持社交联系，积极情绪也有助于提升 HRV。"),
                        new FaqItem(FaqItemType.QUESTION, "智能戒指/手环测的 HRV 准确吗？", "消费级设备通过 PPG（光电容积描记法）估算 HRV，与医疗级 ECG 相比有一定误差，但用于日常趋势监测足够可靠。重要的是关注长期趋势，而非单次数值。连续几周看到 HRV 稳步上升，说明你的生活习惯在改善。如果 HRV 持续下降，则提示需要调整作息或减少压力。"),
                        new FaqItem(FaqItemType.QUESTION, "HRV 与压力的关系", "大多数健康 App 会将 HRV 转换成“压力分数”（0-100 分，分数越高代表压力越大）。这是通过算法将 HRV 值反比映射而来——HRV 越低，压力分数越高。因此，如果你看到压力分数持续偏高（如 >70），建议增加休息、进行深呼吸或散步。压力分数是 HRV 的衍生指标，两者提供的信息本质相同，但压力分数对普通用户更直观。"),
                        new FaqItem(FaqItemType.QUESTION, "RMSSD、SDNN 和 LF/HF 分别代表什么？", "RMSSD 衡量短期 HRV，主要反映副交感神经活性，参考范围 30–60 ms，越高越放松。SDNN 衡量整体 HRV，反映心脏的综合调节能力，参考范围 40–70 ms，高说明灵活性强。LF/HF 表示自主神经平衡，参考范围 0.8–1.5 为均衡；高于 1.5 表示交感占优（紧张），低于 0.8 表示副交感占优（慵懒）。这些指标通常不单独展示给普通用户，而是综合计算出“HRV 指数”或“压力分数”，但了解它们有助于你更深入地认识自己的身体状态。"),
                        new FaqItem(FaqItemType.TIP, "一句话总结", "HRV 是衡量心脏“聪明程度”和身体恢复状态的指标。长期监测 HRV，能帮你更科学地管理压力、优化睡眠和运动。")
                ));
                break;
            // Temperature has the longest list, twelve items: eleven questions and a TIP.
            case "temperature":
                //体温
                ((ActivityEducationBinding) getBinding()).tvTitle.setText("了解体温");
                ((ActivityEducationBinding) getBinding()).tvSubtitle.setText("来学习体温小知识吧~");
                ((ActivityEducationBinding) getBinding()).tvTipText.setText("本内容仅为健康科普知识，不构成任何医疗诊断、治疗建议，如有体温相关健康问题，请咨询专业医师。");

                // Several answers use \n to put one measuring site or one fever grade on each
                // line, so the line breaks are part of the text layout.
                faqAdapter.submitList(CollectionsKt.listOf(
                        new FaqItem(FaqItemType.QUESTION, "体温的本质", "人体体温是新陈代谢产热与皮肤、呼吸散热的动态平衡。安静时主要产热器官是内脏（肝、脑）和骨骼肌；运动时骨骼肌产热量可增加10–20倍。散热通过辐射、传导、对流和蒸发（出汗）完成。下丘脑的视前区持续监测血液温度，通过神经反射调节寒战、出汗和皮肤血管舒缩，使体温保持在设定点附近。"),
                        new FaqItem(FaqItemType.QUESTION, "体温的昼夜节律", "即使完全静止，体温也会在24小时内呈现规律波动：清晨4–6点最低，傍晚4–6点最高，振幅约0.5–1.0℃。这种节律由视交叉上核驱动，与褪黑素、皮质醇分泌耦联。长期倒班或睡眠不足会扰乱体温节律，削弱免疫功能。"),
                        new FaqItem(FaqItemType.QUESTION, "年龄对体温的影响", "新生儿和婴儿：体温调节中枢未成熟，易受环境温度影响，正常体温可波动于36.0–37.5℃。老年人：基础代谢率降低，皮下脂肪减少，血管反应迟钝，静息核心体温比年轻人低0.2–0.5℃，感染时常不出现高热（体温不升反而更具警示意义）。"),
                        new FaqItem(FaqItemType.QUESTION, "女性生理周期与体温", "卵泡期体温较低；排卵后黄体分泌孕酮，具有显著产热作用，使基础体温升高0.3–0.5℃，持续至下次月经来潮。连续晨醒后测量基础体温可推算排卵期；高温相持续超过18天提示可能早孕。绝经后周期性波动消失，总体体温略低。"),
                        new FaqItem(FaqItemType.QUESTION, "运动与饮食对体温的影响", "剧烈运动时核心体温可升高至40℃以上（生理性），运动后30分钟内恢复。进食后因食物热效应，体温轻度上升0.2–0.5℃，其中蛋白质的热效应最高（20–30%）。饱餐后体温升高属正常。"),
                        new FaqItem(FaqItemType.QUESTION, "情绪与应激反应", "紧张、焦虑、恐惧时交感神经兴奋，肾上腺素释放，引起轻度产热增加和末梢血管收缩（手脚发凉），核心体温短暂上升0.1–0.3℃。慢性压力通过皮质醇干扰体温节律。"),
                        new FaqItem(FaqItemType.QUESTION, "不同测量位置的正常范围", "口腔：36.3–37.2℃（最常用，但受进食、呼吸影响）。\n" +
                                "腋下：36.0–37.0℃（比口腔低0.3–0.5℃，需夹紧5分钟）。\n" +
                                "直肠：36.6–37.8℃（最接近核心体温，适合婴幼儿）。\n" +
                                "耳温：35.8–37.5℃（快速，反映脑部温度，受耵聍影响）。\n" +
                                "额温：35.0–36.5℃（方便筛查，但准确性低，受环境温度影响大）。\n" +
                                "皮肤温度（手腕/手指）：32–36℃（受外周循环和环境强烈影响，不能判断发热，仅用于长期趋势监测）。"),
                        new FaqItem(FaqItemType.QUESTION, "发热的机制：设定点上调，而非调节失灵", "外源性致热原（细菌、病毒）刺激免疫细胞释放内源性致热原（白细胞介素‑1、肿瘤坏死因子等），作用于下丘脑促进前列腺素E₂合成，使体温设定点上调（如调至39℃）。此时机体主动产热（寒战）和减少散热（皮肤血管收缩），直到达到新设定点。退烧药（布洛芬、对乙酰氨基酚）通过抑制前列腺素E₂合成，使设定点回降。"),
                        new FaqItem(FaqItemType.QUESTION, "发热的分级与处理原则（以口腔温度为准）", "低热（37.3–38.0℃）：常见于病毒感染，不急于用药，适当补液。\n" +
                                "中等发热（38.1–39.0℃）：免疫系统活跃，可观察，不适时用退热药。\n" +
                                "高热（39.1–41.0℃）：积极处理，尤其儿童需防惊厥。\n" +
                                "超高热（>41.0℃）：危险，必须立即就医。\n" +
                                "处理原则：<38.5℃且精神状态好，可不退烧；\n" +
                                "≥38.5℃或明显不适（头痛、肌痛）可用退烧药；出现精神萎靡、呼吸急促、惊厥、不能饮水等立即就医。"),
                        new FaqItem(FaqItemType.QUESTION, "低体温的定义与风险", "核心体温<35.0℃为低体温。分级：轻度（32–35℃，寒战）、中度（28–32℃，意识模糊）、重度（<28℃，昏迷）。常见原因：寒冷暴露、甲减、低血糖、脓毒症晚期、酒精中毒。处理时禁止剧烈按摩或行走（防心律失常），缓慢复温。"),
                        new FaqItem(FaqItemType.QUESTION, "智能穿戴设备测体温的局限与价值", "智能穿戴设备测量的是皮肤温度，受外周循环、环境温度、佩戴松紧影响极大。单次绝对值无法可靠判断发热（例如手凉时皮肤温度可能只有29℃）。真正价值在于：连续监测长期趋势（如晨起静息皮肤温度持续升高0.5℃以上，可能提示早期感染）；结合心率、HRV综合分析健康状态。怀疑发热时请用医用体温计复核。"),
                        new FaqItem(FaqItemType.TIP, "日常体温管理小贴士", "1. 建立个人基线：在健康状态下于固定时间（如晨起）测量体温。\n" +
                                "2. 测量前避免剧烈运动、进食、喝热水/冷水至少10分钟。\n" +
                                "3. 发烧时每4–6小时测一次，记录趋势。\n" +
                                "4. 不要仅看体温数字，结合精神状态、呼吸、饮食量综合判断。\n" +
                                "5. 儿童发烧：重点观察精神状态和喝水量，精神好可暂不就医。")
                ));
                break;
            // Stress gets eight items, seven questions and a TIP.
            case "stress":
                //压力
                ((ActivityEducationBinding) getBinding()).tvTitle.setText("了解压力");
                ((ActivityEducationBinding) getBinding()).tvSubtitle.setText("来学习压力小知识吧~");
                ((ActivityEducationBinding) getBinding()).tvTipText.setText("本内容仅为健康科普知识，不构成任何医疗诊断、治疗建议，如有压力相关健康问题，请咨询专业医师。");

                // The score bands in the text are contiguous: 29 reads as relaxed, 30 through 59
                // as normal, 60 through 79 as moderate, and 80 or more as high. In this branch the
                // closing parenthesis of listOf sits on the TIP line and submitList's on the line
                // after, but the call has the same shape as in the other branches.
                faqAdapter.submitList(CollectionsKt.listOf(
                        new FaqItem(FaqItemType.QUESTION, "压力是什么？", "压力是身体对任何需求或威胁的自然反应。当大脑感知到挑战时，会激活“下丘脑-垂体-肾上腺轴”，释放皮质醇和肾上腺素，使心率加快、血压升高、肌肉紧张——这就是“战斗或逃跑”反应。短期压力能提升专注力和表现，但长期压力会损害健康。"),
                        new FaqItem(FaqItemType.QUESTION, "压力的两种类型", "急性压力：短暂、高强度，如演讲前、突然刹车。身体会快速恢复，通常不造成伤害。\n" +
                                "慢性压力：持续数周至数月，如工作过载、经济困难、家庭矛盾。长期慢性压力会扰乱免疫、消化、心血管系统，并降低 HRV（心率变异性）。"),
                        new FaqItem(FaqItemType.QUESTION, "压力如何被测量？", "智能穿戴设备通过心率变异性（HRV）来估算压力水平。低 HRV 提示交感神经（紧张系统）过度活跃，身体处于“超速运转”状态，常见于慢性压力或疲劳。高 HRV 则代表副交感神经（放松系统）占优势，恢复良好。设备会将 HRV 转化为 0-100 的压力分数，分数越高代表压力越大。\n"),
                        new FaqItem(FaqItemType.QUESTION, "长期压力的危害", "睡眠障碍（入睡困难、浅睡、早醒）\n" +
                                "免疫力下降，易感冒 \n" +
                                "焦虑、抑郁情绪\n" +
                                "高血压、心脏病风险增加\n" +
                                "消化问题（胃痛、肠易激）\n" +
                                "加速细胞衰老（端粒缩短）"),
                        new FaqItem(FaqItemType.QUESTION, "如何有效缓解压力？", "腹式呼吸：吸气4秒，屏息2秒，呼气6秒，重复5分钟。能快速激活副交感神经。\n" +
                                "\n" +
                                "规律运动：每周150分钟中等强度运动（快走、慢跑、骑行），可降低皮质醇。\n" +
                                "\n" +
                                "充足睡眠：每晚7-9小时，睡眠不足会显著升高压力水平。\n" +
                                "\n" +
                                "正念冥想：每天10分钟，观察呼吸而非评判想法，改善情绪调节。\n" +
                                "\n" +
                                "社交支持：与朋友聊天、拥抱宠物，催产素能抑制应激反应。\n" +
                                "\n" +
                                "减少刺激：限制咖啡因、酒精，避免睡前屏幕蓝光。"),
                        new FaqItem(FaqItemType.QUESTION, "何时需要寻求专业帮助？", "如果压力长期无法缓解，并伴有持续的焦虑、失眠、胸闷、头痛、注意力严重下降或自我伤害念头，应咨询心理医生或精神科医师。压力不是软弱的表现，及时求助是智慧的选择。"),
                        new FaqItem(FaqItemType.QUESTION, "压力分数解读与建议", "压力分数分类如下：\n" +
                                "放松：< 30 分\n" +
                                "正常：30 – 59 分\n" +
                                "中度压力：60 – 79 分\n" +
                                "高度压力：≥ 80 分\n" +
                                "\n" +
                                "这些分数通常通过心率变异性（HRV） 反向映射得出——HRV 越高，压力分数越低。下面进一步解释每个等级的含义与行动建议。\n" +
                                "放松（< 30 分） \n" +
                                "生理状态：副交感神经主导，心率变异性高，身体处于良好的恢复与修复状态。\n" +
                                "可能场景：晨起后、深度睡眠后、冥想结束、度假期间。\n" +
                                "建议：\n" +
                                "继续保持良好作息，可适度增加有氧运动。\n" +
                                "不必刻意追求“更低分数”，稳定在放松区间即是理想状态。\n" +
                                "\n" +
                                " 正常（30 – 59 分）\n" +
                                "生理状态：交感与副交感基本平衡，HRV 处于健康范围。\n" +
                                "可能场景：日常工作、安静阅读、轻度家务。\n" +
                                "建议：\n" +
                                "每小时起身活动2分钟，避免久坐。\n" +
                                "保持规律睡眠，压力小幅波动属于正常。\n" +
                                "中度压力（60 – 79 分）\n" +
                                "生理状态：交感神经活性升高，HRV 下降，身体开始进入“应对模式”。\n" +
                                "可能场景：临近截止日期、会议发言、驾驶堵车。\n" +
                                "短期影响：注意力集中，反应变快，但易疲劳。\n" +
                                "建议：\n" +
                                "进行腹式呼吸（吸气4秒，呼气6秒），持续5分钟可快速降低压力分数。\n" +
                                "今晚提前30分钟入睡，避免咖啡因。\n" +
                                "连续多日处于该区间，需排查长期压力源。\n" +
                                "\n" +
                                "高度压力（≥ 80 分）\n" +
                                "生理状态：交感神经过度兴奋，HRV 极低，身体几乎无放松间隙。\n" +
                                "可能场景：急性焦虑、失眠后工作、高强度运动后未恢复、慢性疲劳。\n" +
                                "健康风险：睡眠障碍、免疫力下降、血压升高、情绪易怒。\n" +
                                "建议：\n" +
                                "立即休息：暂停高强度活动，喝温水，闭目养神10分钟。\n" +
                                "今日避免咖啡、酒精，晚餐清淡。\n" +
                                "今晚保证7-8小时睡眠，可服用褪黑素（遵医嘱）。\n" +
                                "若持续一周以上压力分数＞80，建议咨询医生或心理专业人士。\n"),
                        new FaqItem(FaqItemType.TIP, "重要提示", "压力分数是动态指标，关注长期趋势而非单次数值。设备数据仅供参考，不能替代医疗诊断。如果压力长期无法缓解，并伴有持续的焦虑、失眠、胸闷、头痛、注意力严重下降或自我伤害念头，应咨询心理医生或精神科医师。压力不是软弱的表现，及时求助是智慧的选择。"))
                );
                break;
            // "sleep" has no statements of its own and falls through to default, so the explicit
            // topic and every unmatched topic get identical content.
            case "sleep":
            default:
                showSleepContent();
                break;
        }
    }

    /**
     * Fills the same three text views and the same adapter as the switch branches do. Because it
     * is public, calling it later replaces whatever topic is on screen with the sleep content. It
     * uses getBinding() directly, so it must run only after the binding exists.
     */
    public final void showSleepContent() {
        ((ActivityEducationBinding) getBinding()).tvTitle.setText("睡眠小课堂");
        ((ActivityEducationBinding) getBinding()).tvSubtitle.setText("来学习睡眠小知识吧~");
        ((ActivityEducationBinding) getBinding()).tvTipText.setText("本内容仅为健康科普知识，不构成任何医疗诊断、治疗建议，如有睡眠相关健康问题，请咨询专业医师。");

        // Unlike every other topic, this list has three QUESTION items and no TIP. The third
        // answer holds two subsections in one string, separated by \n\n blank lines.
        faqAdapter.submitList(CollectionsKt.listOf(
                new FaqItem(FaqItemType.QUESTION, "睡眠是什么？", "睡眠不是身体的 “关机休眠”，而是一场高效的生理修复盛宴。它是大脑与身体协同运作的周期性状态，在睡眠中，人体完成细胞修复、能量补给、记忆整合与代谢调节等核心工作。一个完整的睡眠周期，会经历从浅睡、深睡再到浅睡的循环，健康成年人每晚通常会完成 4-6 次这样的循环。"),
                new FaqItem(FaqItemType.QUESTION, "完整睡眠会经历哪些周期？", "第一阶段：入睡期（约占 5%）\n" +
                        "这是清醒到睡眠的过渡阶段，属于极浅睡眠，外界轻微动静就容易唤醒。此时身体逐渐放松、脑波放缓，部分人会出现肌肉突然抽动的 “入睡抽动” 现象。\n" +
                        "第二阶段：浅睡期（约占 50%）\n" +
                        "这是整晚睡眠中占比最高的阶段，是进入深度睡眠的 “过渡缓冲带”。此时心率、体温逐步下降，身体为后续的深度修复做好准备，是睡眠周期的核心基础。\n" +
                        "第三阶段：深睡期（约占 15-25%）\n" +
                        "这是睡眠的 “黄金修复时段”，对健康至关重要。此时身体进入深度放松状态，生长激素大量分泌，完成组织修复、骨骼肌肉构建、免疫力强化等核心工作。这个阶段最难被唤醒，若被强行叫醒，会出现明显的头昏、乏力感。\n" +
                        "第四阶段：快速眼动睡眠期（约占 20-25%）\n" +
                        "此时大脑活跃度大幅提升，眼球快速转动，我们绝大多数的梦境都发生在这个阶段。它对记忆巩固、学习能力提升、情绪调节和创造力激发，有着不可替代的作用。"),
                new FaqItem(FaqItemType.QUESTION, "都有哪些因素 影响睡眠质量？", "优质睡眠特征\n\n从躺卧到入睡的时间不超过30分钟，无入睡困难\n夜间醒来次数≤1次，且醒后能快速再次入睡，无频繁起夜\n深度修复期、梦境活跃期占比符合健康标准，睡眠结构完整\n晨起后精力充沛，无困倦、头昏、乏力等不适\n\n影响睡眠质量的因素\n\n作息节律：保持每日相对固定的入睡、起床时间，避免昼夜节律紊乱\n睡眠环境：打造黑暗、安静、温度舒适的睡眠空间（建议18-22℃）\n睡前习惯：睡前1小时远离电子设备（减少蓝光刺激），避免咖啡因、暴饮暴食\n日间状态：规律的适度运动可提升睡眠质量，但睡前剧烈运动反而会影响入睡"))
        );
    }
}
