#!/usr/bin/perl
# Rewrites AAR resource XML (written for aapt2 and a recent android.jar) in place so that
# Debian's aapt 1 linking against the API-29 framework-res.apk accepts it.
#   usage: aapt1-compat.pl KNOWN_ANDROID_ATTRS_FILE SUBSTITUTE_ATTRS_FILE file.xml...
#   (SUBSTITUTE_ATTRS_FILE gets the names x of the android_x attrs introduced below, one a line;
#    the caller defines them once, in a values file of its own)
# - <id name="x"/>                          -> <item type="id" name="x"/>   (aapt2-only shorthand)
# - <attr format=".." name="android:x"/>    -> <attr name="android:x"/>     (aapt1: "already defined")
# - <attr name="android:x"/> in a declare-styleable, for an attr that API 29 lacks (android:lStar)
#                                           -> <attr name="android_x"/>: a local attr whose styleable
#     field is still named S_android_x, which the library's bytecode reads (NoSuchFieldError otherwise)
# - <item name="android:x">..</item> in styles for such an attr -> dropped
# - android:x="..." XML attributes (layouts, color state lists, drawables) for such attrs -> dropped
# - "@id/x" in layouts -> "@+id/x" (aapt 1 does not see ids declared further down)
# - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction"> (aapt 1: "Fraction types not allowed")
# - <macro name="m">value</macro> (aapt2 only) -> dropped, and each @macro/m reference in the
#   AAR's files replaced by its value (read from the AAR's res/values/values.xml)
use strict;
use warnings;

my $known_file = shift @ARGV;
my $subst_file = shift @ARGV;
open(my $fh, '<', $known_file) or die "$known_file: $!";
my %known = map { chomp; ($_ => 1) } <$fh>;
close $fh;

my $changed = 0;
my %dropped;
my %substituted;
for my $file (@ARGV) {
    open(my $in, '<', $file) or die "$file: $!";
    local $/;
    my $xml = <$in>;
    close $in;
    my $orig = $xml;
    $xml =~ s{\@macro/(\w+)}{macro_value($file, $1)}ge;
    $xml =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gs;
    if ($file =~ m{/values[^/]*/[^/]+\.xml$}) {
        $xml =~ s{<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $xml =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $xml =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        $xml =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
        $xml =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
        # keep the styleable slot under the R field name library code reads (S_android_x), backed by
        # a local attr, so that e.g. R.styleable.ColorStateListItem_android_lStar still exists
        $xml =~ s{<attr\s+name="android:(\w+)"\s*/>}{$known{$1} ? $& : replace_attr($1)}ge;
        $xml =~ s{[ \t]*<item\s+name="android:(\w+)"\s*>.*?</item>[ \t]*\n?}{$known{$1} ? $& : drop($1)}gse;
        $xml =~ s{[ \t]*<item\s+name="android:(\w+)"\s*/>[ \t]*\n?}{$known{$1} ? $& : drop($1)}ge;
    } else {
        # aapt 1 does not resolve @id/x before the @+id/x that declares it in a later line
        $xml =~ s{"\@id/}{"\@+id/}g if $file =~ m{/layout[^/]*/};
        $xml =~ s{\s+android:(\w+)="[^"]*"}{$known{$1} ? $& : drop($1)}ge;
    }
    if ($xml ne $orig) {
        open(my $out, '>', $file) or die "$file: $!";
        print $out $xml;
        close $out;
        $changed++;
    }
}
if (%substituted) {
    open(my $sf, '>>', $subst_file) or die "$subst_file: $!";
    print $sf "$_\n" for sort keys %substituted;
    close $sf;
}
my ($aar) = (($ARGV[0] // '') =~ m{/([^/]+)/res/});
print STDERR "aapt1-compat [" . ($aar // '?') . "]: rewrote $changed of " . scalar(@ARGV) . " files"
    . (%dropped ? "; dropped android:" . join(', android:', sort keys %dropped) : '') . "\n" if $changed;

my %macros;
sub macro_value {
    my ($file, $name) = @_;
    my ($res) = $file =~ m{^(.*/res/)};
    unless ($macros{$res}) {
        my %m;
        if (open(my $v, '<', "${res}values/values.xml")) {
            local $/;
            my $text = <$v>;
            close $v;
            $m{$1} = $2 while $text =~ m{<macro\s+name="([^"]+)"\s*>\s*(.*?)\s*</macro>}gs;
        }
        $macros{$res} = \%m;
    }
    my $value = $macros{$res}{$name} // die "$file: macro $name not found";
    $value =~ s{\@macro/(\w+)}{macro_value($file, $1)}ge;
    return $value;
}
sub drop { $dropped{$_[0]} = 1; return ''; }
sub replace_attr { $dropped{$_[0]} = 1; $substituted{$_[0]} = 1; return qq{<attr name="android_$_[0]"/>}; }
