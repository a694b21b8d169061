<c:div><tpl:define id='a'>A=${who}</tpl:define><tpl:define id='b'>B</tpl:define></c:div>
