/*
 * Draws a PIN-entry keypad whose ten digits are shuffled once per instance, with a prompt row, an
 * optional amount row and a row of boxes that fill with dots as digits are typed. onSizeChanged
 * computes every rectangle from the view size and the display flags, onDraw paints from those
 * rectangles and the shuffled digit array, and onTouchEvent maps a lifted finger to a 1-based key
 * index (1-9 digits, 10 delete, 11 the remaining digit, 12 confirm). Typed digits build up in
 * KEYVALUE alongside inputCount, and both are passed to the registered listener; with no listener
 * set, taps change nothing beyond an optional beep.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;
import java.util.Random;

public class KeyBoard extends View implements IKeyBoard  {
	private static final String TAG = "KeyBoard";
	/**
	 * Pixel offset added to the password boxes' left, right, top and bottom edges in
	 * onSizeChanged.
	 */
	private static final int SIZE_ALIEN = 50;
	private Context gContext = null;
	private Paint p;
	private float width;
	private float height;
	/**
	 * One rectangle per key; key k (1-based, as returned by getTouchRect) lives at index k-1.
	 */
	private RectF[] keyRectFs;
	/**
	 * One box per expected digit; onDraw reads keyLen entries, so the array length must match
	 * keyLen.
	 */
	private RectF[] keyIn;
	private RectF textRectFs;
	private RectF amountRectFs;
	private int textMsgSize = 0;
	
	private OnKeyBoardClickListener mListener;
	/**
	 * A permutation of 0-9: number[1]..number[9] label keys 1-9 and number[0] labels key 11, so
	 * the on-screen order differs per instance.
	 */
	private int[] number;
	/**
	 * Digits entered so far; cleared after confirm hands it to onEnter.
	 */
	private String KEYVALUE="";
	private final String KEY_BACKSPACE="<";
	private final String KEY_CLEAR="C";
	private final String KEY_ENTER="确认";
	private final String KEY_CANCEL="取消";
	/**
	 * Key index under the finger, -1 when idle and 0 when a touch misses every key.
	 */
	private int down;
	/**
	 * Twelve keys in a grid of 4 rows by 3 columns; onDraw and onTouchEvent hard-code indices 10,
	 * 11 and 12 against this layout.
	 */
	private int countBtn=12;
	private int rows=4;
	private int cell=3;
	private int keyLen=6;
	
	private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
	/**
	 * Converted and decoded during field initialization, before any constructor body runs; the
	 * resulting bitmap is drawn on key 10.
	 */
	private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
	
	private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);
	
	private int textSize;
	private String amount="";
	private String dispMsg="";
	private int black;
	private int white;
	private int gray;
	/**
	 * Count of entered digits, driving how many dots onDraw paints; kept between 0 and keyLen.
	 */
	private int inputCount = 0;
	private boolean dispPwdBox = true;
	public boolean isDispAmount() {
		return dispAmount;
	}
	@Override
	public void setDispAmount(boolean dispAmount) {
		this.dispAmount = dispAmount;
	}
	public boolean isDispPwdInfo() {
		return dispPwdInfo;
	}
	public void setDispPwdInfo(boolean dispPwdInfo) {
		this.dispPwdInfo = dispPwdInfo;
	}
	/**
	 * Overwritten in onSizeChanged from whether amount is empty, so a setDispAmount call only
	 * lasts until the next size change.
	 */
	private boolean dispAmount = true;
	private boolean dispPwdInfo = true;
	private boolean isBeep = false;
	public boolean isBeep() {
		return isBeep;
	}
	public void setBeep(boolean isBeep) {
		this.isBeep = isBeep;
	}
	public int getKeyLen() {
		return keyLen;
	}
	@Override
	public void setKeyLen(int keyLen) {
		// inputCount and KEYVALUE are left as they are, so a length shorter than the current input
		// is only enforced on the next key press.
		this.keyLen = keyLen;
		keyIn = new RectF[keyLen];
		if (getWidth() > 0)
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
	}
	public String getDispMsg() {
		return dispMsg;
	}
	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	public KeyBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.gContext = context;
		init();
	}
	public KeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gContext = context;
		init();
	}
	public KeyBoard(Context context) {
		super(context);
		this.gContext = context;
		init();
	}
	
	public boolean isDispPwdBox() {
		return dispPwdBox;
	}
	@Override
	public void setDispPwdBox(boolean dispPwdBox) {
		this.dispPwdBox = dispPwdBox;
	}
	public String getAmount() {
		return amount;
	}
	@Override
	public void setAmount(String amount) {
		// Layout is not recomputed here; the amount row's height is only reserved at the next
		// onSizeChanged, while onDraw paints the text whenever amount is non-empty.
		this.amount = amount;
	}
	/**
	 * Static, so setWidthHeight on one instance fixes the measured size of every KeyBoard; while
	 * both stay 0 the normal measurement stands.
	 */
	private static int BWScreenHeight;
	private static int BWScreenWidth;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if((BWScreenWidth!=0)||((BWScreenHeight!=0)))
			setMeasuredDimension(BWScreenWidth,BWScreenHeight);
	}
	public void setWidthHeight(int w,int h)
	{
		BWScreenHeight=h;
		BWScreenWidth=w;
	}
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
		// Extra vertical space reserved for the password box row and the margin subtracted from
		// its width.
		int pwdOffset = 100;
		float pwdWidth = width - pwdOffset;
		
		if ("".equals(amount))
			dispAmount = false;
		else
			dispAmount = true;
		
		int amtRow = 3;
		if (!dispAmount)
			amtRow = 2;
		// Height is split into 1.4 units per key row plus one unit per top row. Example h=800 with
		// no amount: 700 / (4*1.4 + 2) = 700 / 7.6, about 92.1 per section.
		float sectionHeight = (float) ((h - pwdOffset) / (rows * 1.4 + amtRow)); // 分区高度
		int pwdHeight = (int) sectionHeight;
		float pwdTop = sectionHeight;
		
		if (dispAmount)
			pwdTop += sectionHeight;
		if (dispPwdBox)
			pwdHeight = (int) ((int) pwdTop + sectionHeight + pwdOffset);
		height = h - pwdHeight; // 输入框高度
		textSize = (int) (height / 10 );
		textMsgSize = textSize;
		// The prompt always takes the first section and the amount the second, even when the
		// amount is hidden.
		textRectFs = new RectF(0, 0, w, sectionHeight);
		amountRectFs = new RectF(0, sectionHeight, w, sectionHeight + sectionHeight);

		// keyIn must hold keyLen entries. setKeyLen reallocates it and refills it here when the
		// view is already laid out.
		if (dispPwdBox) {
			for (int i = 0; i < keyLen; i++) {
				// Because i is below keyLen, i % keyLen is i, i / keyLen is 0 and (keyLen + i) /
				// keyLen is 1 in integer math, so all boxes sit in one row one section tall, each
				// pwdWidth / keyLen wide.
				keyIn[i] = new RectF(i % keyLen * pwdWidth / keyLen + SIZE_ALIEN + 10, i / keyLen
						* sectionHeight + pwdTop + SIZE_ALIEN, (i % keyLen + 1) * pwdWidth / keyLen
						+ SIZE_ALIEN, (keyLen + i) / keyLen * sectionHeight + pwdTop + SIZE_ALIEN);
			}
		}
		
		for (int i = 0; i < countBtn; i++) {
			// Key i sits in column i % 3 and row i / 3; (cell + i) / cell is the next row. Example
			// i=10 (key 11): column 1, row 3, bottom edge height + pwdHeight.
			keyRectFs[i] = new RectF(i % cell * width / cell, i / cell * height / rows
					+ pwdHeight, (i % cell + 1) * width / cell, (cell + i) / cell
					* height / rows + pwdHeight);
		}
	}

	private void init() {
		// 初始化各个控件的位置大小
		p = new Paint();
		p.setAntiAlias(true);
		// The digit order is fixed for the lifetime of this view; a new order needs a new
		// instance.
		down = -1;
		keyRectFs = new RectF[countBtn];
		keyIn = new RectF[keyLen];
		white = Color.parseColor("#f8f7fa");
		gray = Color.parseColor("#939393");;
		black = Color.parseColor("#3b3b3b");;
		KEYVALUE = "";
		inputCount = 0;
		
		number = getRandomNum();
	}
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(white); // 画背景颜色
		if(dispPwdBox){
			for (int i = 1; i <= keyLen; i++) {
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.parseColor("#ffffff")); 
				canvas.drawRect(keyIn[i - 1], p);// 画矩形
				p.setStyle(Paint.Style.STROKE);// 空心矩形
				p.setColor(Color.parseColor("#939393"));
				canvas.drawRect(keyIn[i-1], p);
			}
		}

		for (int i = 1; i <= countBtn; i++) {
			// Keys 10 (delete) and 12 (confirm) get a slightly darker fill than the digit keys.
			if (i == 12 || i == 10) {
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.parseColor("#f6f5fa"));
				canvas.drawRect(keyRectFs[i - 1], p);
			} else {
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyRectFs[i - 1], p);
			}
			p.setStyle(Paint.Style.STROKE);// 空心矩形
			p.setColor(Color.parseColor("#939393"));
			canvas.drawRect(keyRectFs[i - 1], p);
			p.setColor(black);
			
			if (i <= 9){
				drawText(canvas, number[i] + "", keyRectFs[i - 1], textSize);
			}
			
			// No drawText has run for i = 10 yet, so the paint still has the text size set while
			// drawing key 9, which drawBitmap uses for its metrics.
			if (i == 10) 
				drawBitmap(canvas, delBitmap, keyRectFs[i - 1], textSize);
			else if (i == 11) 
				drawText(canvas, number[0] + "", keyRectFs[i - 1], textSize);
			else if (i == 12) 
				drawText(canvas, "确定", keyRectFs[i - 1], textSize - 2);

		}
		if(dispPwdBox){
			// Only the first inputCount boxes get a dot, so with keyLen 6 and 2 digits typed,
			// boxes 1 and 2 are filled.
			if (inputCount > 0 && inputCount <= keyLen) {
				for (int i = 1; i <= inputCount; i++) {
					drawText(canvas, "●", keyIn[i - 1], textSize);
				}
			}
		}
		if ("".equals(dispMsg)) {
			// The default prompt is written into the field itself, so getDispMsg returns it after
			// the first draw.
			dispMsg = "请输入密码";
		}
		drawText(canvas, dispMsg, textRectFs, textMsgSize);
		
		if (!"".equals(amount)) {
			drawText(canvas, amount, amountRectFs, textMsgSize);
		}
    }
	
	private void drawText(Canvas canvas, String text, RectF rect, int textSize) {
		p.setTextSize(textSize); // 设置大小
		p.setTextAlign(Paint.Align.CENTER); // 设置文字居中
		Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt(); // 获取文字高度参数
		// 文字绘制的中心Y坐标
		int baseline = (int) (rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		canvas.drawText(text, rect.centerX(), baseline, p);
	}
	
	private void drawBitmap(Canvas canvas, Bitmap bmp, RectF rect, int textSize) {
		int h = bmp.getHeight();
		int w = bmp.getWidth();
		Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt(); // 获取文字高度参数
		// 文字绘制的中心Y坐标
		int baseline = (int) (rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		// Centres the bitmap horizontally and sits its bottom on the text baseline, using the
		// paint's last text size rather than the textSize argument.
		canvas.drawBitmap(bmp, rect.centerX() - w / 2, baseline - h, p);
	}
	// 获取按下的是哪一个区域
	private int getTouchRect(float y, float x) {
		for (int i = 0; i < keyRectFs.length; i++) {
			// Strict comparisons, so a touch exactly on a shared edge matches no key and returns
			// 0.
			if (x > keyRectFs[i].left && x < keyRectFs[i].right && y > keyRectFs[i].top && y < keyRectFs[i].bottom) {
				return i + 1;
			}
		}
		// 0 means the touch fell outside every key, for example on the prompt or password area.
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下事件
			down = getTouchRect(y, x);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) { // 抬起事件
			// The key is taken from the lift position, so sliding off a key before lifting presses
			// the key under the finger or nothing.
			down = getTouchRect(y, x);
			if (down !=0) {
				
				if (isBeep)
					SystemApi.Beef_Api(0, 100);
				if (mListener != null) {
					String _key = "";
					if (down >= 1 && down <= 9) {
						_key = number[down] + "";
						// The count rises past keyLen first and is clamped below, together with
						// the string.
						inputCount++;
					} else if (down == 10) { //按下del退位
						_key = KEY_BACKSPACE;
						if (inputCount > 0)
							inputCount--;
					} else if (down == 11) {
						_key = number[0] + "";
						inputCount++;
					}

					if (KEY_CLEAR.equals(_key)) //按下C清空
						KEYVALUE = "";
					else if (KEY_BACKSPACE.equals(_key)) {
						int len = KEYVALUE.length();
						if (len > 0)
							KEYVALUE = KEYVALUE.substring(0, len - 1);
					} else {
						if (down < 13) // 如果是数字则追加到keyvalue里面
							KEYVALUE = KEYVALUE + _key;
					}
					
					// Example keyLen 6: a seventh digit makes inputCount 7 and KEYVALUE seven
					// characters; both are cut back to 6, dropping the new digit.
					if (inputCount > keyLen) {
						inputCount = keyLen;
						KEYVALUE = KEYVALUE.substring(0, keyLen);
					}
					// onKeyClick fires only for keys 1-11 with the updated count; confirm skips it
					// and goes straight to onEnter below.
					if ((down >= 1 && down <= 9) || down == 10 || down == 11) {
						mListener.onKeyClick(inputCount);
					}
					
					mListener.onKeyBoardClick(this, KEYVALUE); // 数字数据项目传出
					if (down == 12) { // 确认计算出最终结果
						inputCount = 0;
						release();
						// onEnter receives the value before it is cleared, so the listener sees
						// the full entry.
						mListener.onEnter(KEYVALUE);
						KEYVALUE = "";
					}
				}
			}
			down = -1;
			invalidate();
		}
		// Consuming every event keeps later MOVE and UP events coming to this view.
		return true;
	}

	@Override
	public void enter() {
		// Hands over the current entry without clearing KEYVALUE or inputCount, unlike pressing
		// key 12.
		mListener.onEnter(KEYVALUE);
	}
	
	private void release() {
	}

	// 获得监听
	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener mListener) {
		this.mListener = mListener;
	}

	private int[] getRandomNum() {
		Random ran = new SecureRandom();
		int[] data = new int[10];
		boolean flag = true;
		boolean isNew = true;
		boolean isFirst = true;
		for (int i = 0; i < 10; i++) {
			flag = true;
			while (flag) {
				int temp = ran.nextInt(10);
				// data starts as all zeros, so 0 could never pass the duplicate check; the first
				// drawn 0 instead ends the search, leaving the slot at its default 0. Later zeros
				// are rejected because data already holds 0.
				if (temp == 0 && isFirst) {
					isFirst = false;
					flag = false;
				}
				isNew = true;

				// A nonzero value is accepted only if no slot holds it; with the zero rule above,
				// the result is always a permutation of 0-9.
				for (int d : data) {
					if (temp == d) {
						isNew = false;
						break;
					} else {
						isNew = true;
					}
				}

				if (isNew) {
					data[i] = temp;
					flag = false;
					break;
				}
			}
		}
		return data;
	}
}
