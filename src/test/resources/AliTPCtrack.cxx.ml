<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<unit xmlns="http://www.sdml.info/srcML/src" language="C++" filename="AliTPCtrack.cxx">
<function><type><name>void</name></type> <name><name>AliTPCtrack</name>::<name>Propagate</name></name><parameter_list>(<param><decl><type><name>AliTPCseed</name> *</type><name>seed</name></decl></param>)</parameter_list>
<block>{
  <decl_stmt><decl><type><name>AliTPCpoint</name> *</type><name>p</name> <init>= <expr><name>seed</name>-&gt;<call><name>GetPoint</name><argument_list>(<argument><expr>0</expr></argument>)</argument_list></call></expr></init></decl>;</decl_stmt>
  <decl_stmt><decl><type><name>AliTPCcluster</name> *</type><name>c</name> <init>= <expr><name>p</name>-&gt;<call><name>GetCluster</name><argument_list>()</argument_list></call></expr></init></decl>;</decl_stmt>
  <expr_stmt><expr><name>c</name>-&gt;<call><name>Use</name><argument_list>()</argument_list></call></expr>;</expr_stmt>
}</block></function>

<function><type><name>void</name></type> <name><name>AliTPCtrack</name>::<name>Fit</name></name><parameter_list>(<param><decl><type><name>AliTPCcluster</name> *</type><name>cl</name></decl></param>)</parameter_list>
<block>{
  <expr_stmt><expr><name>fX</name> = <name>cl</name>-&gt;<call><name>X</name><argument_list>()</argument_list></call>*<name>cl</name>-&gt;<call><name>X</name><argument_list>()</argument_list></call> + <name>cl</name>-&gt;<call><name>Y</name><argument_list>()</argument_list></call>*<name>cl</name>-&gt;<call><name>Y</name><argument_list>()</argument_list></call> + <name>cl</name>-&gt;<call><name>Z</name><argument_list>()</argument_list></call>*<name>cl</name>-&gt;<call><name>Z</name><argument_list>()</argument_list></call></expr>;</expr_stmt>
}</block></function>

<function><type><name>void</name></type> <name><name>AliTPCtrack</name>::<name>Update</name></name><parameter_list>(<param><decl><type><name>Double_t</name></type> <name>x</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>y</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>z</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>sy</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>sz</name></decl></param>, <param><decl><type><name>Int_t</name></type> <name>index</name></decl></param>)</parameter_list>
<block>{
  <switch>switch <condition>(<expr><name>index</name></expr>)</condition> <block>{
  <case>case <expr>0</expr>: <expr_stmt><expr><name>fX</name> = <name>x</name></expr>;</expr_stmt> <break>break;</break></case>
  <default>default: <expr_stmt><expr><name>fX</name> = <name>y</name> + <name>z</name></expr>;</expr_stmt></default>
  }</block></switch>
}</block></function>
</unit>
