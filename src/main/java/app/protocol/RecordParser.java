/*
 * Turns lists of raw byte packets into record objects by reading each list as one continuous byte
 * stream. Bytes collect in a fixed buffer until a target length is reached, and that chunk is then
 * decoded as either an 8-byte header or a data record. A header gives a record count, a packed
 * base time and an interval (parseHeader with parseDate), and the chunks after it are records
 * until the header's count is reached. The buffer position and parse state carry across packets
 * within one call, so a chunk split between two packets is still assembled. The nested classes
 * hold decoded headers, values and codes.
 */
package app.protocol;

import transfer.RecordBatch;

import records.DateRecord;
import records.DeviceInfo;
import records.EntryRecord;
import records.Record;
import records.TimedRecord;
import records.ValueEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import decoding.RecordDecoder;
import app.util.WristbandByteUtil;
import util.LogUtil;

public final class RecordParser
{
	/**
	 * 格式化头信息的基准日期，12点以后算作下一天
	 */
	public static String formatHeaderDate(GregorianCalendar calendar , SimpleDateFormat format , RecordHeader header)
	{
		// This mutates the passed calendar. The hour must be strictly above 12, so 12:xx stays on
		// its day and 13:00 moves to the next. On a lenient calendar, setting day 32 of a 31-day
		// month rolls over to the 1st of the next month.
		calendar.setTimeInMillis(header.baseTime);
		if (calendar.get(GregorianCalendar.HOUR_OF_DAY) > 12){
			calendar.set(GregorianCalendar.DAY_OF_MONTH, calendar.get(GregorianCalendar.DAY_OF_MONTH) + 1);
		}
		return format.format(calendar.getTime());
	}
	
	/**
	 * 解析带有递增时间的值
	 */
	public static ArrayList<ValueRecord> parseTimedValues(byte type , List<byte[]> sourceList , ArrayList<RecordHeader> headerList)
	{
		// Returns null, not an empty list, when there are no packets, so callers must check for
		// null.
		if (sourceList == null || sourceList.size() <= 0){
			return null; //结果为空
		}
		// Bytes per data record: 2 for types 1, 5 and 7, 4 for type 17, and 1 for every other
		// type. For example, type 18 reads one unsigned byte per record.
		byte dataLength = (type == 1 ||
				type == 5 ||
				type == 7)? (byte)2 : (type == 17)?(byte)4 : (byte)1;
		
		// One buffer is reused for the 8-byte header and for each record; only the first
		// readLength bytes of it count.
		byte header[] = new byte[8];
		ArrayList<ValueRecord> recordList = new ArrayList<ValueRecord>((type == 7)?10000:1000);
		
		// byteIndex and the parse state survive from one packet to the next, which lets a header
		// or record span two packets.
		int byteIndex = 0;
		int readLength = header.length; //每次要解析的长度
		boolean parserHeader = true;	//解析header
		RecordHeader recordHeader = null;
		// A record whose computed time is not before this moment is rejected as lying in the
		// future.
		long currTime = System.currentTimeMillis();
		
		// A record is kept only if limit1 < value < limit2 and extraLimit1 < extraValue < extraLimit2, all strict.
		// The default case leaves both ranges empty, so unlisted types keep nothing. Type 18 keeps
		// 1..255.
		int limit1 , limit2; //数据上下限，限制在界限范围内才有效
		int extraLimit1 , extraLimit2 ;
		switch (type) {
			// Type 1 keeps values 1..3000 and type 2 keeps 1..3. value_2 stays 0 for both, which
			// lies inside the open extra range.
			case 1:
				limit1 = 0;limit2 =3001;
				extraLimit1 = Integer.MIN_VALUE;
				extraLimit2 = Integer.MAX_VALUE;
				break;
			case 2:
				limit1 = 0;limit2 =4;
				extraLimit1 = Integer.MIN_VALUE;
				extraLimit2 = Integer.MAX_VALUE;
				break;
			case 3:
			case 4:
			case 6:
			case 7:
				limit1 = 0;
				limit2 = Integer.MAX_VALUE;
				extraLimit1 = Integer.MIN_VALUE;
				extraLimit2 = Integer.MAX_VALUE;
				break;
			// Type 5 also needs a nonzero second byte, since 0 is not above extraLimit1.
			case 5:
				limit1 = 0;
				limit2 = Integer.MAX_VALUE;
				extraLimit1 = 0;
				extraLimit2 = Integer.MAX_VALUE;
				break;
			// Type 17 accepts any first value except the int extremes, but its second value must
			// be positive.
			case 17:
				limit1 = Integer.MIN_VALUE;
				limit2 = Integer.MAX_VALUE;
				extraLimit1 = 0;
				extraLimit2 = Integer.MAX_VALUE;
				break;
			case 18:
				limit1 = 0;limit2 =256;
				extraLimit1 = Integer.MIN_VALUE;
				extraLimit2 = Integer.MAX_VALUE;
				break;
			default:
				limit1 = 0;
				limit2 = 0;
				extraLimit1 = 0;
				extraLimit2 = 0;
				break;
		}
		
		for (byte[] packet : sourceList)
		{
			// Empty packets are skipped without resetting byteIndex, so a partly filled chunk
			// continues with the next packet.
			if (packet == null || packet.length == 0){
				continue;
			}
			
			for (byte b : packet)
			{
				header[byteIndex] = b;
				// Keep collecting until readLength bytes are buffered. While a header is pending,
				// the eighth byte triggers parsing.
				if (++byteIndex != readLength){
					continue;
				}
				
				byteIndex = 0;
				if (parserHeader)
				{	//解析头信息
					// A zero-count header is logged and dropped. The parser stays in header mode,
					// so the next 8 bytes are read as another header.
					recordHeader = parseHeader(header , type , null);
					if (recordHeader.recordCount != 0)
					{	//头数据有效
						if (headerList != null){
							headerList.add(recordHeader);
						}
						// Switch to record mode. Each following group of dataLength bytes is one
						// record until index reaches recordCount.
						readLength = dataLength;
						parserHeader = false;
					}
					else{
						LogUtil.error("数据无效(空数据包)：type=%d" , type); //空数据包
					}
				}
				else if (recordHeader != null)
				{	//解析数据
					// value_2 stays 0 unless the type supplies a second field.
					int value_1 = 0 , value_2 = 0;
					if (dataLength == 1){
						value_1 = (int) header[0] & 0xff;
					}
					else if (dataLength == 2)
					{
						// Types 1 and 7 hold one big-endian unsigned 16-bit value; for example,
						// bytes 0x01 0x2C give 300.
						if (type == 1 || type == 7){
							value_1 = (int)header[0] & 0xff;
							value_1 <<= 8;
							value_1 |= (int)header[1] & 0xff;
						}
						else if (type == 5){
							// Type 5 splits its two bytes into two unsigned 8-bit values.
							value_1 = (int)header[0] & 0xff;
							value_2 = (int)header[1] & 0xff;
						}
					}
					else if (dataLength == 4 && type == 17)
					{
						// Type 17 reads two 16-bit fields, at offsets 0 and 2.
						value_1 = WristbandByteUtil.readShort(header , 0);
						value_2 = WristbandByteUtil.readShort(header , 2);
					}
					
					// Record time is baseTime + index * interval. For example, an interval of
					// 60000 ms at index 3 lands 3 minutes after the base. For type 7 the interval
					// is the raw header value, not converted from minutes.
					long currentTimeStamp = recordHeader.baseTime + ((recordHeader.index * recordHeader.interval));
					if (currentTimeStamp < currTime)
					{
						if ((value_1 > limit1 && value_1 < limit2) && (value_2 > extraLimit1 && value_2 < extraLimit2)){
							ValueRecord record = new ValueRecord();
							record.timestamp = currentTimeStamp;
							record.value = value_1;
							record.extraValue = value_2;
							recordList.add(record);
						}
						else{
							LogUtil.error("数据无效(数值错误)：type=%d , value=%d , extraValue=%d" , type , value_1 , value_2);
						}
					}
					else{
						LogUtil.error("数据无效(时间错误)：type=%d , timeStamp=%d , limitTime=%d" , type , (currentTimeStamp) , (currTime));
					}
					
					// The index advances for rejected records too, so later timestamps stay
					// aligned with their positions.
					if (++recordHeader.index == recordHeader.recordCount)
					{	//到达末尾
						// Type 7 stops after its first block and ignores any remaining bytes.
						if (type == 7){
							return recordList;
						}
						// Other types return to header mode, so several header-plus-records blocks
						// can follow in one list.
						parserHeader = true;
						readLength = header.length; //回复原始值
					}
				}
			}
		}
		// If the stream ends partway through a chunk, the leftover bytes are dropped.
		return recordList;
	}
	
	/**
	 * Walks the same header-then-records stream as parseTimedValues, but the decoder supplies the
	 * record length and does the decoding. Records are filtered only by the future-time check.
	 * group must not be null.
	 */
	public static ArrayList<Record> parseEntries(RecordBatch group , RecordDecoder decoder)
	{
		List<byte[]> sourceList = group.packets;
		if (sourceList == null || sourceList.size() <= 0){
			return null;
		}
		
		ArrayList<Record> resultList = new ArrayList<Record>();
		int byteIndex = 0 ;
		
		byte header[] = new byte[8];
		boolean parserHeader = true;
		RecordHeader recordHeader = null;
		long currTime = System.currentTimeMillis();
		// This starts at the 8-byte header length. After a valid header it becomes
		// decoder.getDataLength(), which must be between 1 and 8 because records are gathered in
		// the same 8-byte buffer.
		int dataLength = header.length;
		
		byte type = group.type;
		for (byte[] packet : sourceList)
		{
			if (packet == null || packet.length == 0){
				continue;
			}
			for (byte b : packet)
			{
				header[byteIndex] = b;
				if (++byteIndex != dataLength){
					continue;
				}
				
				byteIndex = 0;
				if (parserHeader){
					recordHeader = parseHeader(header , type , null);
					if (recordHeader.recordCount != 0)
					{	//头数据有效
						parserHeader = false;
						dataLength = decoder.getDataLength();
					}
					else{
						LogUtil.error("数据无效(空数据包)：type=%d" , type); //空数据包
					}
				}
				else if (recordHeader != null)
				{
					// The decoder gets the shared buffer, which the next record overwrites. A null
					// result adds nothing but still counts toward recordCount.
					Record record = (Record) decoder.decode(header);
					if (record != null)
					{
						if (record.timestamp < currTime){
							resultList.add(record);
						}
						else{
							LogUtil.error("数据无效(时间错误)：type=%d , timeStamp=%d , limitTime=%d" , type , (record.timestamp) , (currTime));
						}
					}
					
					if (++recordHeader.index == recordHeader.recordCount)
					{	//到达末尾，恢复解析标记
						parserHeader = true;
						dataLength = header.length; //回复原始值
					}
				}
			}
		}
		return resultList;
	}
	
	/**
	 * Decodes an 8-byte header. Bytes 0-1 are a big-endian record count, bytes 2-5 a packed date
	 * read by parseDate, and bytes 6-7 a big-endian interval. For example, count bytes 0x00 0x0A
	 * give 10 records, and an interval of 5 becomes 300000 ms unless the type is 7.
	 */
	public static RecordHeader parseHeader(byte[] data , byte type , GregorianCalendar calendar)
	{
		RecordHeader header = new RecordHeader();
		header.recordCount = (int)data[0] & 0xff;
		header.recordCount <<= 8;
		header.recordCount |= (int)data[1] & 0xff;
		
		// Without a supplied calendar, a new one is made with the default time zone, which then
		// sets how the date is read.
		if (calendar == null){
			calendar = new GregorianCalendar();
		}
		header.baseTime = parseDate(data, 2 , calendar);
		
		//间隔
		int interval = ((int)data[6] & 0xff) << 8;
		interval |= (int)data[7] & 0xff;
		header.interval = (type != 7) ? interval * 60 * 1000 : interval; //分钟转毫秒
		header.index = 0 ;
		LogUtil.debug("parserHeader: type=%d , header.timeStamp=%d , header.timeInterval=%d" , type , header.baseTime , header.interval);
		return header;
	}
	
	/**
	 * 把储存的日期时间转换为时间戳
	 */
	public static long parseDate(byte[] source, int offset , GregorianCalendar calendar)
	{
		// Layout: bits 1-6 of yearMonth are years after 2000 and bit 0 is the month's high bit.
		// Bits 5-7 of dateNum are the month's low three bits, and bits 0-4 are the day.
		byte yearMonth = source[offset]; 	//年份和月份
		byte dateNum = source[offset+1]; 	//月份和日期
		
		//时间，一天中的分钟数
		int time = ((int)source[offset+2] & 0xff) << 8;
		time |= (int)source[offset+3] & 0xff;
		
		// For example, yearMonth 0x31 gives year offset 24 and month high bit 1, and dateNum 0x2F
		// adds month bits 001 and day 15, giving month 9.
		int month = (int)(yearMonth & 0x01) << 3
				| (int)(dateNum >> 5 & 0x07);
		
		calendar.set(GregorianCalendar.YEAR, ((int)(yearMonth & 0x7E) >> 1) + 2000);
		// Calendar months are zero-based, hence month - 1.
		calendar.set(GregorianCalendar.MONTH, month - 1);
		calendar.set(GregorianCalendar.DAY_OF_MONTH, (int)(dateNum & 0x1F));
		// time counts minutes since midnight; for example, 0x02 0x1C is 540, which gives hour 9,
		// minute 0.
		calendar.set(GregorianCalendar.HOUR_OF_DAY, time / 60);
		calendar.set(GregorianCalendar.MINUTE, time % 60);
		// Seconds and milliseconds are cleared so that a reused calendar keeps nothing from
		// earlier calls.
		calendar.set(GregorianCalendar.SECOND, 0);
		calendar.set(GregorianCalendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * Decodes 32 bits packed from the most significant bit down: year offset (6), month (4), day
	 * (5), hour (5), minute (6), second (6). It mutates the given calendar.
	 */
	public static long parsePackedDate(byte[] src , int offset , GregorianCalendar c)
	{
		byte b1 = src[offset];
		byte b2 = src[offset+1];
		byte b3 = src[offset+2];
		byte b4 = src[offset+3];
		
		int year = ((int)b1 & 0xfc) >> 2;
		int month = ((int)b1 & 0x03) << 2 | ((int)b2 & 0xc0) >> 6;
		int day = ((int)b2 & 0x3e) >> 1;
		int hour = ((int)b2 & 0x01) << 4 | ((int)b3 & 0xf0) >> 4;
		int minute = ((int)b3 & 0x0f) << 2 | ((int)b4 & 0xc0) >> 6;
		// No 0xff mask is needed here because 0x3f already removes the sign-extended bits.
		int second = b4 & 0x3f;
		
		c.set(GregorianCalendar.YEAR , 2000 + year);
		c.set(GregorianCalendar.MONTH , month - 1);
		c.set(GregorianCalendar.DAY_OF_MONTH , day);
		c.set(GregorianCalendar.HOUR_OF_DAY , hour);
		c.set(GregorianCalendar.MINUTE , minute);
		c.set(GregorianCalendar.SECOND , second);
		c.set(GregorianCalendar.MILLISECOND , 0);
		return c.getTimeInMillis();
	}
	
	
	/**
	 * Walks an 8-byte header followed by 12-byte records. The header is parsed as type 19, so its
	 * interval is treated as minutes.
	 */
	public static ArrayList<DateRecord> parseDateRecords(List<byte[]> sourceList)
	{
		if (sourceList == null || sourceList.size() <= 0) {
			return null;
		}
		ArrayList<DateRecord> recordList = new ArrayList<DateRecord>()  ;
		int byteIndex = 0 ;
		
		byte header[] = new byte[8];
		// One 12-byte buffer holds both the header (first 8 bytes) and each record.
		byte dateRecord[] = new byte[12];
		byte dataLength = (byte)header.length;
		boolean parserHeader = true;
		RecordHeader recordHeader = null;
		
		GregorianCalendar calendar = new GregorianCalendar();
		for (byte[] packet : sourceList)
		{	if (packet == null || packet.length == 0) {
			continue;
		}
		for (byte b : packet)
		{
			dateRecord[byteIndex] = b;
			if (++byteIndex != dataLength){
				continue;
			} byteIndex = 0;
			
			if (parserHeader)
			{	//头
				recordHeader = parseHeader(dateRecord , (byte)19 , null);
				if (recordHeader.recordCount != 0)
				{	//头数据有效
					parserHeader = false;
					dataLength = (byte)dateRecord.length;
				}
				else{
					LogUtil.error("数据无效(空数据包)：type=%d" , (byte)19); //空数据包
				}
			}
			else
			{
				DateRecord record = new DateRecord();
				// Offset 1 skips the record's first byte, so bytes 1-4 hold the date. The calendar
				// is reused across records.
				record.timestamp = parseDate(dateRecord , 1 , calendar);
				WristbandByteUtil.readValue(dateRecord, 5, 3);
				
				WristbandByteUtil.readValue(dateRecord, 8, 3);
				
				recordList.add(record);
				// recordHeader is non-null here because record mode is entered only after a valid
				// header.
				if (++recordHeader.index == recordHeader.recordCount)
				{	//到达末尾
					parserHeader = true;
					// Go back to the 8-byte header length for the next block.
					dataLength = 8;
				}
			}
		}
		}
		return recordList;
	}
	
	/**
	 * 解析带编码的时间记录包
	 * @param sourceList
	 * @return
	 */
	public static ArrayList<Record> parseTimedCode(List<byte[]> sourceList)
	{
		// Returns null when there are no packets.
		if (sourceList == null || sourceList.size() <= 0){
			return null;
		}
		
		ArrayList<Record> resultList = new ArrayList<Record>(5);
		byte data[] = new byte[256]; //编码长度最大为255
		
		int byteIndex = 0 ;
		int dataLength = 8; //每次要解析的长度
		
		// Stream order: an 8-byte header, one length byte, that many code bytes (skipped when the
		// length is 0), then recordCount 14-byte entries, then back to a header.
		final int RP_STATUS_HEADER = 0 ; 			//头状态
		final int RP_STATUS_TYPE = 1 ; 				//编码长度状态
		final int RP_STATUS_CHECK_RESULT = 2 ; 	//时间编码状态
		final int RP_STATUS_WEIGHT = 3 ;			//记录数据状态
		
		int parserStatus = RP_STATUS_HEADER;
		// This counts entries in the current block independently of recordHeader.index, which this
		// method never advances.
		int savingCount = 0 ;
		
		List<EntryRecord> savingList = new ArrayList<EntryRecord>();
		RecordHeader recordHeader = null;
		TimedCode code = null;
		
		for (byte[] packet : sourceList)
		{	if (packet == null || packet.length == 0) {
			continue;
		}
		for (byte b : packet)
		{
			data[byteIndex] = b;
			if (++byteIndex != dataLength){
				continue;
			} byteIndex = 0;
			
			if (parserStatus == RP_STATUS_HEADER)
			{	//头
				// Parsed as type 10, so the interval is taken as minutes; only recordCount is used
				// afterwards.
				recordHeader = parseHeader(data , (byte)10 , null);
				if (recordHeader.recordCount != 0) //数据有效
				{
					dataLength = 1; 	//每次解析1个byte
					parserStatus = RP_STATUS_TYPE;
				}
				else
					LogUtil.error("数据无效(空数据包)：type=%d" , (byte)10); //空数据包
			}
			else if (parserStatus == RP_STATUS_TYPE)
			{
				//编码的长度
				dataLength = data[0] & 0xff;
				parserStatus = RP_STATUS_CHECK_RESULT;
				// A zero length goes straight to the entries with no code, because waiting for 0
				// bytes would never match the length check.
				if (dataLength == 0)
				{	//没有编码
					code = null;
					parserStatus = RP_STATUS_WEIGHT;
					dataLength = 14;
				}
			}
			else if (parserStatus == RP_STATUS_CHECK_RESULT)
			{
				//解析
				code = TimedCode.parse(dataLength , data);
				
				// TimedCode.parse returns null for codes under 6 bytes, and such a block adds no
				// TimedRecord.
				parserStatus = RP_STATUS_WEIGHT;
				dataLength = 14;
			}
			else
			{ 	//EntryRecord
				WristbandByteUtil.readValue(data , 0 , 2);
				WristbandByteUtil.readValue(data , 2 , 4);
				WristbandByteUtil.readValue(data , 6 , 4);
				WristbandByteUtil.readValue(data , 10 , 2);
				
				EntryRecord rm = new EntryRecord();
				savingList.add(rm); //加入保存的列表中
				
				// When the block's count is reached, one TimedRecord carrying the code's time is
				// added if a code was parsed. All block state then resets for the next header.
				if (++savingCount == recordHeader.recordCount) //保存完毕
				{	//到达末尾，恢复解析标记
					parserStatus = RP_STATUS_HEADER;
					savingCount = 0 ;
					
					if (code != null)
					{
						TimedRecord timedRecord = new TimedRecord();
						timedRecord.timestamp = code.time;
						code.toString();
						resultList.add(timedRecord);
					}
					savingList = new ArrayList<EntryRecord>();
					code = null;
					
					dataLength = 8; //回复原始值
				}
			}
		}
		}
		return resultList;
	}
	
	/**
	 * Runs parseTimedValues as type 18, which reads one unsigned byte per record and keeps values
	 * 1..255. It copies each timestamp and value into a ValueEntry, drops extraValue, and returns
	 * null when nothing was kept.
	 */
	public static ArrayList<ValueEntry> parseValueEntries(List<byte[]> sourceList)
	{
		ArrayList<ValueRecord> raw = parseTimedValues((byte)18 , sourceList , null);
		if (raw == null || raw.size() <= 0){
			return null;
		}
		
		ArrayList<ValueEntry> result = new ArrayList<ValueEntry>(raw.size());
		for (ValueRecord vr : raw)
		{
			ValueEntry ve = new ValueEntry();
			ve.timestamp = vr.timestamp;
			ve.value = vr.value;
			result.add(ve);
		}
		return result;
	}
	
	/**
	 * 解析设备信息
	 * @param sourceList <pre>
	 * 	[数据包0]
	 * 	[数据包1] id(8)
	 * </pre>
	 * @return
	 */
	public static DeviceInfo parseDeviceInfo(List<byte[]> sourceList)
	{
		// Needs at least two packets. The first fills the info fields only if it has 30 or more
		// bytes; otherwise they keep their defaults.
		byte[] data = sourceList.get(0);
		DeviceInfo info = new DeviceInfo();
		if (data != null && data.length >= 30){
			info.valueAt0 = WristbandByteUtil.readValue(data, 0, 4);
			info.valueAt4 = WristbandByteUtil.readValue(data, 4, 4);
			info.valueAt8 = WristbandByteUtil.readValue(data, 8, 4);
			info.valueAt12 = WristbandByteUtil.readValue(data, 12, 4);
			info.valueAt16 = WristbandByteUtil.readValue(data, 16, 4);
			info.valueAt20 = WristbandByteUtil.readValue(data, 20, 4);
			info.valueAt24 = WristbandByteUtil.readValue(data, 24, 2);
			info.valueAt26 = WristbandByteUtil.readValue(data, 26, 2);
			info.valueAt28 = WristbandByteUtil.readValue(data, 28, 2);
		}
		
		//id
		data = sourceList.get(1);
		// Bytes 0-7 of the second packet form a big-endian 64-bit id, so it must hold at least 8
		// bytes. For example, seven zero bytes then 0x2A give 42.
		long id = 0;
		for (int i = 0 ; i < 8 ; i ++){
			id <<= 8;
			id |= (int)data[i] & 0xFF;
		}
		info.id = id;
		return info;
	}
	
	/**
	 * Mutable decoding state: the parsers advance index while reading records, so an instance
	 * serves one pass over its block.
	 */
	public static final class RecordHeader
	{
		/**
		 * 记录的数量
		 */
		public int recordCount;
		
		/**
		 * 基准时间
		 */
		public long baseTime;

		/**
		 * 当前处理的记录索引
		 */
		public int index;
		
		/**
		 * 数据的间隔时间，类型7为原始值，其余单位：ms
		 */
		public long interval;
	}
	
	/**
	 * One reading kept by parseTimedValues; extraValue is 0 for types without a second field.
	 */
	public static final class ValueRecord
	{
		public long timestamp; 	//时间戳，单位:ms
		public int value; 		//值
		public int extraValue;
	}
	
	/**
	 * A packed time paired with a hex code string, both fixed at construction.
	 */
	public static final class TimedCode
	{
		public final long time;
		public final String code;
		public TimedCode(long time , String code){
			this.time = time;
			this.code = code;
		}
		/**
		 * Formats the time as yyyyMMddHHmmss in the default time zone, followed by the code.
		 */
		public final String toString()
		{
			return new SimpleDateFormat("yyyyMMddHHmmss" , Locale.US).format(new Date(this.time)) + this.code;
		}
		/**
		 * 解析时间和编码(编码为第4、5字节的十六进制)
		 * @param dataLength
		 * @param data
		 * @return
		 */
		public static TimedCode parse(int dataLength , byte[] data)
		{
			// At least 6 bytes are needed: 4 for the packed date and 2 for the code.
			if (data.length < 6 || dataLength < 6){
				return null;
			}
			//时间
			GregorianCalendar c = new GregorianCalendar();
			long result = RecordParser.parsePackedDate(data , 0 , c);
			
			// Bytes 4 and 5 become four upper-case, zero-padded hex digits; for example, 0x0A 0xFF
			// gives 0AFF.
			byte temp[] = new byte[]{data[4] , data[5]};
			StringBuilder builder = new StringBuilder();
			for (int i = 0 ; i < temp.length ; i++)
			{
				String hex = Integer.toHexString(temp[i] & 0xff);
				if (hex.length() == 1){
					hex = "0" + hex;
				}
				builder.append(hex);
			}
			
			String condeResult = builder.toString().toUpperCase(Locale.US);
			return new TimedCode(result , condeResult);
		}
	}
	
}
