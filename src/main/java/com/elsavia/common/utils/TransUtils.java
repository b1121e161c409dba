/*
 * Turns one recognition message into a HearMscResponseEntity. The body's trans_result field holds
 * a JSON string that is parsed into a TransResultEntity. Its first translation supplies the
 * translated text, and its original text, type, times and segment fields are copied along with
 * identifiers from the body and the name, user id and timestamp from the envelope.
 */
package com.elsavia.common.utils;

import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.entity.RecognitionEntity;
import com.elsavia.common.entity.TransResultEntity;
import com.elsavia.common.entity.WebSocketResult;

import java.util.List;

/**
 * 类的功能描述：翻译结果处理工具
 */
public class TransUtils {

    /**
     * Returns null when the message has no body; otherwise trans_result must parse to an object,
     * as the parsed bean is read without a null check.
     */
    public static HearMscResponseEntity getHearMessage(WebSocketResult webSocketResult) {
        RecognitionEntity body = webSocketResult.getBody();
        HearMscResponseEntity response = null;
        if (body != null) {
            String transResult = body.getTrans_result();
            TransResultEntity bean = JsonUtil.jsonToBean(transResult, TransResultEntity.class);

            List<TransResultEntity.TranslationBean> array = bean.getTranslation();
            String tranText;
            // A missing or empty list, or a null first entry, gives an empty translation rather
            // than null.
            if (array != null && array.size() > 0 && array.get(0) != null) {
                tranText = array.get(0).getContent();
            } else {
                tranText = "";
            }
            response = new HearMscResponseEntity();
            int type = bean.getType();
            long startTime = bean.getStartTime();
            long endTime = bean.getEndTime();
            int replaceLength = 0;
            // replaceLength is the original text's length only for type 1 and 0 for any other
            // type; for example type 1 with original "hello" gives 5.
            if (type == 1) {
                replaceLength = bean.getOriginal().length();
            }
            String content = bean.getOriginal();

            response.sn = body.getSn();
            response.aid = String.valueOf(body.getAid());
            response.did = String.valueOf(body.getDid());
            response.fromNam = (webSocketResult.getName());
            response.content = (content);
            response.tranText = (tranText);
            response.type = (type);
            response.start = (startTime);
            response.end = (endTime);
            response.replaceLength = (replaceLength);
            response.zoomUserId = webSocketResult.getTmpUserId();
            response.lang = (body.getLang());
            response.position = (bean.getSegmentCount());
            response.nextSegment = bean.getNextSegment();
            response.timestamp = (webSocketResult.getTimestamp());
        }
        return response;
    }

}
